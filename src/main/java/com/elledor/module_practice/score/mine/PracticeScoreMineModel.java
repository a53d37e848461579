/*
 * Sends the score screen's network requests through EasyHttp and reports each outcome to the
 * presenter given at construction. Every callback ends in exactly one presenter call. The avatar
 * update posts volId and logo, then decides success from the code in the parsed reply. The detail
 * GET maps error code 202 to an empty-content message. The upload-token request encrypts its
 * parameters with a key that includes the current timestamp.
 */
package com.elledor.module_practice.score.mine;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.basiclib.utils.network.request.GetRequest;
import com.elledor.webtv.basiclib.utils.network.request.PostRequest;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerDetailBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PracticeScoreMineModel implements PracticeScoreMineContract.PracticeScoreMineModel {

    /**
     * Receives all results; the model never talks to the view directly.
     */
    private PracticeScoreMinePresenter presenter;

    PracticeScoreMineModel(PracticeScoreMinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void uploadAvatar(String volId, String icon) {
        PostRequest request = EasyHttp.post(PracticeUrl.volUpdateLogoUrl)
                .params("volId", volId)
                .params("logo", icon);
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                presenter.showFailure("头像修改失败！");
            }

            @Override
            public void onSuccess(String str) {
                // The reply is taken as a raw string and parsed here, so a body whose code is not
                // 200 is reported as the same failure as a transport error.
                ApiResult apiResult = new Gson().fromJson(str, ApiResult.class);
                if (apiResult.getCode() == 200) {
                    presenter.showSuccess("头像修改成功！");
                } else {
                    presenter.showFailure("头像修改失败！");
                }
            }
        });
    }

    @Override
    public void loadVolunteerDetail(String volId) {
        GetRequest request = EasyHttp.get(PracticeUrl.volDetailsUrl)
                .params("volId", volId);
        request.execute(new SimpleCallBack<PracticeVolunteerDetailBean>() {
            @Override
            public void onError(ApiException e) {
                // Code 202 produces the message containing "暂无", which the fragment's showError
                // recognises and shows as empty content instead of an error.
                if (e.getCode() == 202) {
                    presenter.showError("暂无任何内容！");
                } else {
                    presenter.showError("请求出错，请稍后再试！");
                }
            }

            @Override
            public void onSuccess(PracticeVolunteerDetailBean volunteerDetail) {
                presenter.showVolunteerDetail(volunteerDetail);
            }
        });
    }


    @Override
    public void fetchUpToken(boolean isIcon) {
        // The timestamp has 17 digits, from year to milliseconds; the same string goes into the
        // key and into the URL's timestamp parameter.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timestamp = sf.format(new Date());
        String key = "XX" + timestamp + "XXXXX";
        String siteId = "siteId=" + CommonUtils.getInstance().getSiteId();
        // The plain text has the form "siteId=<site id>&method=getUpToken&type=3". It is encrypted
        // with the key, and the encrypted text becomes the request body.
        String text = siteId + "&method=getUpToken&type=3";
        String signText = DESedeUtil.encrypt(key, text);

        PostRequest request = EasyHttp.post(CommonUtils.getInstance().getApiUrl() + "?timestamp=" + timestamp)//URL地址
                .upString(signText)//参数
                .encrypted(true)
                .encryptKey(key);//key
        request.execute(new SimpleCallBack<UpTokenBean>() {
            @Override
            public void onError(ApiException e) {
                // isIcon is captured from the call, so each callback reports the flag its own
                // request was made with.
                presenter.showUpTokenError(isIcon);
            }

            @Override
            public void onSuccess(UpTokenBean bean) {
                presenter.showUpToken(bean, isIcon);
            }
        });
    }
}
