// Stand-in for Alibaba cloud push SDK 3.x (not served): entry point that hands out the push service.
// No push server is reachable from here, so registering answers onFailed, as on a device whose
// push channel cannot be opened.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

public class PushServiceFactory {

    private static Context appContext;
    private static CloudPushService service;

    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (service == null) {
            service = new LocalPushService();
        }
    }

    public static synchronized CloudPushService getCloudPushService() {
        if (service == null) {
            throw new IllegalStateException("PushServiceFactory.init has not been called");
        }
        return service;
    }

    private static class LocalPushService implements CloudPushService {

        @Override
        public void register(Context context, final CommonCallback callback) {
            if (callback == null) {
                return;
            }
            // Answers on the main thread later, as the real channel would.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailed("-1", "push channel not available");
                }
            });
        }

        @Override
        public String getDeviceId() {
            return null;
        }

        @Override
        public void bindTag(int target, String[] tags, String alias, final CommonCallback callback) {
            // Without a registered device there is nothing to bind to.
            if (callback != null) {
                callback.onFailed("-1", "device not registered");
            }
        }
    }
}
