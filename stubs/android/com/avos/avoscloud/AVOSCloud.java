// Stand-in for LeanCloud avoscloud SDK 4.x (not served): global SDK switches.
package com.avos.avoscloud;

public class AVOSCloud {

    private static boolean debugLogEnabled;

    public static void setDebugLogEnabled(boolean enabled) {
        debugLogEnabled = enabled;
    }
}
