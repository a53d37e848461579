/*
 * Exposes one eagerly created, shared chat profile provider through getInstance.
 */
package com.elledor.webtv.commonlib.utils;

import cn.leancloud.chatkit.LCChatProfileProvider;

/**
 * 聊天用户资料提供者
 */
public class CustomUserProvider implements LCChatProfileProvider {
    private static final CustomUserProvider instance = new CustomUserProvider();

    public static CustomUserProvider getInstance() {
        return instance;
    }
}
