// Stand-in for Alibaba cloud push SDK 3.x (not served): the push channel of this device.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {

    /** Target of a tag binding: this device. */
    int DEVICE_TARGET = 1;

    /** Registers this device with the push channel; the result comes back through the callback. */
    void register(Context context, CommonCallback callback);

    /** Id the channel gave this device, or null before a successful register. */
    String getDeviceId();

    /** Binds tags to the target; the result comes back through the callback. */
    void bindTag(int target, String[] tags, String alias, CommonCallback callback);
}
