/*
 * Makes the three network calls behind the upload screen and reports each outcome to the presenter
 * it was built with. List requests turn the page string into a load-more flag, the submission
 * parses the raw body to check a status code, and the token request sends an encrypted form body
 * keyed by a timestamped sign. The calls run asynchronously, and results arrive only through the
 * presenter callbacks.
 */
package com.elledor.module_practice.ordernew.pending.upload;

import com.google.gson.Gson;
import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveListBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PracticeOrderUploadModel implements PracticeOrderUploadContract.PracticeOrderUploadModel {
    private PracticeOrderUploadPresenter presenter;

    PracticeOrderUploadModel(PracticeOrderUploadPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void submitEvaluation(String volId, String orderId, String evaluateStr, String imgs, String group) {
        // Sends the text, the comma-joined image urls and the group url as query parameters, and
        // an empty imgs or group means nothing of that kind was uploaded.
        EasyHttp.get(PracticeUrl.orderSerUploadUrl)
                .params("volId", volId)
                .params("orderId", orderId)
                .params("imgs", imgs)
                .params("evaluateStr", evaluateStr)
                .params("group", group)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.onUploadFailed("上传失败，请稍后再试！");
                    }

                    @Override
                    public void onSuccess(String t) {
                        Gson gson = new Gson();
                        ApiResult result = gson.fromJson(t, ApiResult.class);
                        // The raw body is parsed as ApiResult, and only code 200 counts as
                        // success; a transport error and any other code both end in
                        // onUploadFailed.
                        if (result.getCode() == 200) {
                            presenter.onUploadSucceeded("上传成功！");
                        } else {
                            presenter.onUploadFailed("上传出错，请稍后再试！");
                        }
                    }
                });
    }

    @Override
    public void requestList(String volId, final String page) {
        EasyHttp.get(PracticeUrl.waitUpSerListUrl)
                .params("volId", volId)
                .params("page", page)
                .execute(new SimpleCallBack<List<PracticeLoveListBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 is reported with the empty-content message, which the fragment
                        // shows as an empty list, and other errors get a generic retry message.
                        if (e.getCode() == 202) {
                            presenter.showLoadError("暂无任何内容！", !page.equals("1"));
                        } else {
                            presenter.showLoadError("请求出错，请重新获取！", !page.equals("1"));
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeLoveListBean> t) {
                        // A null or empty page also counts as an error, so on load-more it just
                        // ends paging and leaves the list unchanged.
                        if (t != null && t.size() > 0) {
                            presenter.onListLoaded(t, !page.equals("1"));
                        } else {
                            presenter.showLoadError("暂无任何内容！", !page.equals("1"));
                        }
                    }
                });
    }

    @Override
    public void requestUpToken(final boolean isUpload) {
        // The timestamp has millisecond precision, which makes 17 digits, and it goes into both
        // the sign and the url query.
        DateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timestamp = df.format(new Date());
        String sign = "YOUR_KEY_PREFIX" + timestamp + "YOUR_KEY_SUFFIX";
        // The form body is encrypted with the sign as its DESede key, and the call is set up with
        // the same key for its encrypted exchange.
        EasyHttp.post(CommonUtils.getInstance().getApiUrl() + "?timestamp=" + timestamp)
                .upString(DESedeUtil.encrypt(sign, "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=getUpToken&type=3"))
                .encrypted(true)
                .encryptKey(sign)
                .execute(new SimpleCallBack<UpTokenBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // isUpload passes through unchanged, so the fragment can tell a prefetch
                        // from a commit-time fetch.
                        presenter.onUpTokenError(isUpload);
                    }

                    @Override
                    public void onSuccess(UpTokenBean t) {
                        presenter.onUpTokenLoaded(t, isUpload);
                    }
                });
    }
}
