/*
 * Performs the team sign-up network calls with EasyHttp and reports each outcome back through the
 * presenter. getSignInfo fetches the options for one institution. getUpToken requests an upload
 * token through an encrypted POST, and submitSign posts the completed form. Results arrive in
 * SimpleCallBack's onSuccess or onError and are forwarded to presenter methods, so the view learns
 * of success and failure through the same contract.
 */
package com.elledor.module_practice.volunteer.sign.team;

import com.google.gson.Gson;
import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeTeamSignBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PracticeTeamSignModel implements PracticeTeamSignContract.PracticeTeamSignModel {

    /**
     * Uses the concrete presenter class rather than the contract interface; every response handler
     * calls back into it.
     */
    private PracticeTeamSignPresenter presenter;

    PracticeTeamSignModel(PracticeTeamSignPresenter presenter) {
        this.presenter = presenter;
    }

    // 团队注册选项：所属机构和服务类型
    @Override
    public void getSignInfo(String instId) {
        // A failed request reports a load error rather than a general error, so the view can
        // handle missing options apart from a failed submission.
        EasyHttp.get(PracticeUrl.orgOptionUrl)
                .params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .params("instId", instId)
                .execute(new SimpleCallBack<PracticeTeamSignBean>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showLoadError("获取服务类型失败！");
                    }

                    @Override
                    public void onSuccess(PracticeTeamSignBean body) {
                        presenter.showSignInfo(body);
                    }
                });
    }

    @Override
    public void getUpToken(boolean isCommit) {
        // A 17-digit value from year down to millisecond. It is used in both the key and the URL
        // query, so both must come from this one variable; computing it twice could give two
        // different values across a millisecond boundary.
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        // per-request key: fixed prefix + timestamp + fixed suffix
        String key = "XX" + timestamp + "XXXXX";
        EasyHttp.post(CommonUtils.getInstance().getApiUrl() + "?timestamp=" + timestamp)
                .upString(DESedeUtil.encrypt(key, "siteId=" + CommonUtils.getInstance().getSiteId()
                        + "&method=getUpToken&type=3"))
                .encrypted(true)
                .encryptKey(key)
                .execute(new SimpleCallBack<UpTokenBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // isCommit is captured from the method parameter and returned unchanged on
                        // both outcomes.
                        presenter.onUploadFailed(isCommit);
                    }

                    @Override
                    public void onSuccess(UpTokenBean body) {
                        presenter.onUpTokenReceived(body, isCommit);
                    }
                });
    }

    // 提交团队注册
    @Override
    public void submitSign(String vicePhone, String viceName, String captainName, String captainPhone, String region, String lon, String lat, String name, String institutionId, String introduction, String images, String typeIds, String userId, String cId) {
        // Some wire names differ from the Java names: region is sent as address, lon and lat as
        // longitude and latitude, institutionId as insId, and typeIds as tagIds.
        EasyHttp.post(PracticeUrl.orgAddUrl)
                .params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .params("vicePhone", vicePhone)
                .params("viceName", viceName)
                .params("captainName", captainName)
                .params("captainPhone", captainPhone)
                .params("address", region)
                .params("longitude", lon)
                .params("latitude", lat)
                .params("name", name)
                .params("insId", institutionId)
                .params("introduction", introduction)
                .params("images", images)
                .params("tagIds", typeIds)
                .params("userId", userId)
                .params("cId", cId)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showError("提交出错，请重新尝试！");
                    }

                    @Override
                    public void onSuccess(String response) {
                        // The body arrives as a raw String and is parsed here. A transport success
                        // can therefore still be a rejected submission.
                        ApiResult result = new Gson().fromJson(response, ApiResult.class);
                        // Only code 200 counts as accepted; any other code shows the same failure
                        // message whatever its value.
                        if (result.getCode() == 200) {
                            presenter.showSubmitSuccess("队伍申请提交成功，请等待审核！");
                        } else {
                            presenter.showError("提交失败，请重新尝试！");
                        }
                    }
                });
    }
}
