// Stand-in for small-video-record2's Log helper (not served; the library itself needs FFmpeg):
// writes to android.util.Log.
package com.mabeijianxi.smallvideorecord2;

public class Log {

    private static final String TAG = "SmallVideoRecord";

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
