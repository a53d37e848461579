/*
 * Sends sign-in and sign-out POST requests that carry an activity id, a QR code and an address,
 * and reports each outcome back to the owning presenter. Both methods handle results the same way.
 * A transport failure yields a fixed error text, a response whose code is 200 triggers the
 * matching success callback, and any other code forwards the server's message.
 */
package com.elledor.module_practice.map.sign;

import com.google.gson.Gson;
import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;

public class PracticeSignHomeModel implements PracticeSignHomeContract.PracticeSignHomeModel {

    /**
     * Receives every result. It is set once by the constructor, which is package-private, so only
     * classes in this package can create the model.
     */
    private PracticeSignHomePresenter presenter;

    PracticeSignHomeModel(PracticeSignHomePresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void signIn(String actId, String qrCode,String addr) {
        EasyHttp.post(PracticeUrl.volSignUrl)
                .params("actId", actId)
                .params("qrCode", qrCode)
                .params("addr", addr)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showMessage("\u7b7e\u5230\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                    }

                    @Override
                    public void onSuccess(String s) {
                        Gson gson = new Gson();
                        // The raw body is parsed into ApiResult here rather than by the callback,
                        // so only its code and message are read.
                        ApiResult apiResult = gson.fromJson(s,ApiResult.class);
                        if (apiResult.getCode() == 200) {
                            presenter.onSignInSuccess();
                        }else {
                            // Concatenating with an empty string always passes a String; a missing
                            // message becomes the text null.
                            presenter.showMessage(apiResult.getMessage() + "");
                        }
                    }
                });
    }

    @Override
    public void signOut(String actId, String qrCode,String addr) {
        // Same flow as signIn, but against the sign-out endpoint and with its own fixed failure
        // text.
        EasyHttp.post(PracticeUrl.volSignOutUrl)
                .params("actId", actId)
                .params("qrCode", qrCode)
                .params("addr", addr)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showMessage("\u7b7e\u9000\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                    }

                    @Override
                    public void onSuccess(String s) {
                        Gson gson = new Gson();
                        ApiResult apiResult = gson.fromJson(s,ApiResult.class);
                        if (apiResult.getCode() == 200) {
                            presenter.onSignOutSuccess();
                        }else {
                            presenter.showMessage(apiResult.getMessage() + "");
                        }
                    }
                });
    }
}
