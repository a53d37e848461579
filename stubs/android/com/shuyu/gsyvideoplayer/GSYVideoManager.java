// Stand-in for GSYVideoPlayer's GSYVideoManager (not served; the real one drives a native player):
// the app-wide video state. No player runs on this host, so there is never a video to pause,
// resume or release, and never a full-screen player to leave.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

public class GSYVideoManager {

    private static boolean paused;

    /** Pauses the playing video, if any. */
    public static void onPause() {
        paused = true;
    }

    /** Resumes the video paused by onPause, if any. */
    public static void onResume() {
        paused = false;
    }

    /** Stops and releases every video. */
    public static void releaseAllVideos() {
        paused = false;
    }

    /** Leaves a full-screen player shown in the context's window; true if there was one. */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }
}
