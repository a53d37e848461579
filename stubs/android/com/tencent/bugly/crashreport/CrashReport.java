// Stand-in for Tencent Bugly crash report (the served AAR needs a native library and a vendor
// server): keeps the app id; crashes are left to the default handler.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    private static String appId;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
    }
}
