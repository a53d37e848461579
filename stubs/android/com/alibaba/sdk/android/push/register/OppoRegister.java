// Stand-in for Alibaba cloud push third-party channel (OPPO) (not served). The vendor channel
// is absent here, so registering does nothing and reports false.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class OppoRegister {

    public static boolean register(Context context, String appKey, String appSecret) {
        return false;
    }
}
