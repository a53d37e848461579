// Stand-in for Alibaba cloud push third-party channel (Xiaomi) (not served). The vendor channel
// is absent here, so registering does nothing and reports false.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class MiPushRegister {

    public static boolean register(Context context, String appId, String appKey) {
        return false;
    }
}
