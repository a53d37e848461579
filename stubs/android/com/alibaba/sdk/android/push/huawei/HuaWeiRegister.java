// Stand-in for Alibaba cloud push third-party channel (Huawei) (not served). The vendor channel
// is absent here, so registering does nothing and reports false.
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

public class HuaWeiRegister {

    public static boolean register(Application application) {
        return false;
    }
}
