/*
 * Measures how long each page stays open: onPageStart stores the elapsed-realtime clock under the
 * page name and onPageEnd logs the difference. The two calls must be paired with the same name.
 */
package com.elledor.webtv.commonlib.utils.action;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面访问统计：记录每个页面的停留时长
 */
public class ActionLogUtils {
    private static final ActionLogUtils instance = new ActionLogUtils();
    private final Map<String, Long> starts = new HashMap<>();

    public static ActionLogUtils getInstance() {
        return instance;
    }

    public void onPageStart(Activity activity, String page) {
        starts.put(page, SystemClock.elapsedRealtime());
    }

    public void onPageEnd(Activity activity, String page) {
        // Removing the entry means that a second onPageEnd, or one with no start, logs nothing; a
        // repeated onPageStart overwrites the earlier time.
        Long start = starts.remove(page);
        if (start != null) {
            Log.d("ActionLog", page + " " + (SystemClock.elapsedRealtime() - start) + "ms");
        }
    }
}
