/*
 * Binds one tag to the current device through the cloud push service. Both callback methods do
 * nothing, so the caller learns neither success nor failure.
 */
package com.elledor.webtv.commonlib.utils.push;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

/**
 * 推送工具：给本设备绑定标签
 */
public class PushTools {

    public static void bindTag(String tag) {
        PushServiceFactory.getCloudPushService().bindTag(CloudPushService.DEVICE_TARGET, new String[]{tag}, null, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
            }
        });
    }
}
