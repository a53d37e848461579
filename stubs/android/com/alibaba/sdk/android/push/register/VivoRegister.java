// Stand-in for Alibaba cloud push third-party channel (vivo) (not served). The vendor channel
// is absent here, so registering does nothing and reports false.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class VivoRegister {

    public static boolean register(Context context) {
        return false;
    }
}
