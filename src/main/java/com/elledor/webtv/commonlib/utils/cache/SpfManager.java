/*
 * Wraps one private SharedPreferences file for boolean and string reads and string writes, shared
 * through a synchronized, lazily built singleton.
 */
package com.elledor.webtv.commonlib.utils.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取
 */
public class SpfManager {
    private static SpfManager instance;
    private final Context context;
    private final SharedPreferences preferences;

    private SpfManager(Context context) {
        // Keeping the application context instead of the passed one stops the instance from
        // holding on to an activity.
        this.context = context.getApplicationContext();
        preferences = this.context.getSharedPreferences("spf", Context.MODE_PRIVATE);
    }

    public static synchronized SpfManager getInstance(Context context) {
        // The instance is rebuilt when the application context differs by reference from the
        // stored one.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new SpfManager(context);
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so it returns no
        // result.
        preferences.edit().putString(key, value).apply();
    }
}
