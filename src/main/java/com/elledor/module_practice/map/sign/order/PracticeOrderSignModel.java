/*
 * Performs the network work of the order sign screen and reports each result to
 * PracticeOrderSignPresenter. Sign-in, sign-out and image upload post form fields, parse the raw
 * body as ApiResult and treat code 200 as success. The volunteer-detail request lets the callback
 * type build the bean directly. The upload-token request encrypts its parameters with a key built
 * from the current time and sends them as the request body.
 */
package com.elledor.module_practice.map.sign.order;

import com.google.gson.Gson;
import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerDetailBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PracticeOrderSignModel implements PracticeOrderSignContract.PracticeOrderSignModel {

    /**
     * Callback target for every request; set by the constructor.
     */
    private PracticeOrderSignPresenter presenter;

    public PracticeOrderSignModel(PracticeOrderSignPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void signIn(String orderId, String volId,String addr) {
        EasyHttp.post(PracticeUrl.orderSignInUrl)
                .params("orderId",orderId)
                .params("volId",volId)
                .params("addr",addr)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showMessage("\u7b7e\u5230\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                    }

                    @Override
                    public void onSuccess(String s) {
                        Gson gson = new Gson();
                        ApiResult apiResult = gson.fromJson(s,ApiResult.class);
                        if (apiResult.getCode() == 200) {
                            presenter.onSignInSuccess();
                        }else {
                            // The server's message is passed on as it is, so it may be null if the
                            // response has none.
                            presenter.showMessage(apiResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Same flow as signIn, but against the sign-out endpoint and with its own fixed failure text.
     */
    @Override
    public void signOut(String orderId, String volId,String addr) {
        EasyHttp.post(PracticeUrl.orderSignOutUrl)
                .params("orderId",orderId)
                .params("volId",volId)
                .params("addr",addr)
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
                            presenter.showMessage(apiResult.getMessage());
                        }
                    }
                });
    }

    /**
     * imgs is sent as a single string; the caller decides how several images are joined into it.
     */
    @Override
    public void uploadImages(String orderId, String volId, String imgs) {
        EasyHttp.post(PracticeUrl.orderUpSignImageUrl)
                .params("orderId",orderId)
                .params("volId",volId)
                .params("imgs",imgs)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showUploadError("\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                    }

                    @Override
                    public void onSuccess(String s) {
                        Gson gson = new Gson();
                        ApiResult apiResult = gson.fromJson(s,ApiResult.class);
                        if (apiResult.getCode() == 200) {
                            presenter.onUploadSuccess();
                        }else {
                            // A non-200 code shows a fixed text instead of the server's message.
                            // Both failure paths use showUploadError rather than showMessage, so
                            // the view can react to upload failures separately.
                            presenter.showUploadError("\u4e0a\u4f20\u51fa\u9519\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                        }
                    }
                });
    }

    @Override
    public void loadVolunteerDetail(String volId) {
        // Uses a typed callback: the library turns the response into PracticeVolunteerDetailBean,
        // so this method makes no ApiResult code check.
        EasyHttp.get(PracticeUrl.volDetailsUrl)
                .params("volId",volId)
                .execute(new SimpleCallBack<PracticeVolunteerDetailBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // A failed detail load produces no message; the view receives null and
                        // chooses what to show.
                        presenter.showDetailError(null);
                    }

                    @Override
                    public void onSuccess(PracticeVolunteerDetailBean bean) {
                        presenter.showVolunteerDetail(bean);
                    }
                });
    }

    @Override
    public void requestUpToken(boolean toUploadImage) {
        Date date = new Date();
        // The pattern gives a 17-digit string running from year down to milliseconds, so two calls
        // in the same millisecond get the same timestamp and key.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timestamp = format.format(date);
        // the request key is built around the timestamp that is also sent in the query
        String key = "Z5" + timestamp + "I2863";
        // The service URL and site id both come from the shared CommonUtils singleton, so they
        // must be configured before this runs.
        String url = CommonUtils.getInstance().getServiceUrl() + "?timestamp=" + timestamp;
        String params = "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=getUpToken&type=3";
        // Only the form parameters are encrypted, with DESede under the time-based key.
        String encString = DESedeUtil.encrypt(key, params);

        // The encrypted string becomes the raw request body, and encrypted(true) with
        // encryptKey(key) hands the same key to the request builder.
        EasyHttp.post(url)
                .upString(encString)
                .encrypted(true)
                .encryptKey(key)
                .execute(new SimpleCallBack<UpTokenBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // toUploadImage plays no part in the request itself; it is carried
                        // unchanged to both callbacks.
                        presenter.onUpTokenError(toUploadImage);
                    }

                    @Override
                    public void onSuccess(UpTokenBean upTokenBean) {
                        presenter.onUpTokenLoaded(upTokenBean,toUploadImage);
                    }
                });
    }
}
