// Stand-in for Alibaba cloud push SDK 3.x (not served): result callback of a push call.
package com.alibaba.sdk.android.push;

public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
