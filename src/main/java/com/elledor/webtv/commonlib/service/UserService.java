/*
 * Declares the callback for a login check, which gets either a boolean result or an error message.
 */
package com.elledor.webtv.commonlib.service;

/**
 * 用户相关服务
 */
public interface UserService {

    /**
     * 登录检查结果
     */
    interface LoginCallBack {
        void onLoginResult(boolean isLogin);

        void onError(String msg);
    }
}
