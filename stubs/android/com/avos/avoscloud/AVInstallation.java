// Stand-in for LeanCloud avoscloud SDK 4.x (not served): this device's installation record.
// There is no LeanCloud server here, so saving reports a connection failure, as a device offline
// would see it.
package com.avos.avoscloud;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class AVInstallation {

    private static AVInstallation current;

    private final String installationId = UUID.randomUUID().toString().replace("-", "");

    public static synchronized AVInstallation getCurrentInstallation() {
        if (current == null) {
            current = new AVInstallation();
        }
        return current;
    }

    public String getInstallationId() {
        return installationId;
    }

    public void saveInBackground(final SaveCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.done(new AVException(100, "LeanCloud server not reachable"));
            }
        });
    }
}
