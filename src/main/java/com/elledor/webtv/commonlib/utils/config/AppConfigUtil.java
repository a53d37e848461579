/*
 * Keeps runtime settings in an in-memory HashMap on one shared instance; a repeated key
 * overwrites, and values last only as long as the process.
 */
package com.elledor.webtv.commonlib.utils.config;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用运行时配置（内存中，按键存取）
 */
public class AppConfigUtil {
    private static final AppConfigUtil instance = new AppConfigUtil();
    private final Map<String, Object> values = new HashMap<>();

    public static AppConfigUtil getInstance() {
        return instance;
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }
}
