// Stand-in for LeanCloud instant messaging SDK 4.x (not served): client switches.
package com.avos.avoscloud.im.v2;

public class AVIMClient {

    private static boolean autoOpen;

    public static void setAutoOpen(boolean autoOpen) {
        AVIMClient.autoOpen = autoOpen;
    }
}
