// Stand-in for LeanCloud avoscloud push (not served): push connection switches.
package com.avos.avoscloud;

public class PushService {

    private static boolean autoWakeUp;

    public static void setAutoWakeUp(boolean enabled) {
        autoWakeUp = enabled;
    }
}
