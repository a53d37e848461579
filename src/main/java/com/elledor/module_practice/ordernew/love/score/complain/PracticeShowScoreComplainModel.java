/*
 * Sends a report as a POST to PracticeUrl.orderReportUrl and hands the outcome to the presenter as
 * a message ready to show. Transport errors go to presenter.onError, and so does any response
 * whose parsed code is not 200. Only code 200 reaches presenter.onSuccess.
 */
package com.elledor.module_practice.ordernew.love.score.complain;

import com.google.gson.Gson;
import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;

public class PracticeShowScoreComplainModel implements PracticeShowScoreComplainContract.PracticeShowScoreComplainModel {

    private PracticeShowScoreComplainPresenter presenter;

    PracticeShowScoreComplainModel(PracticeShowScoreComplainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void submitReport(String content, String orderId, String phone, String name, int reportType) {
        EasyHttp.post(PracticeUrl.orderReportUrl)
                .params("reportStr", content)
                .params("orderId", orderId)
                .params("phone", phone)
                .params("name", name)
                .params("type", "" + reportType)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.onError("举报失败，请稍后重新再试！");
                    }

                    @Override
                    public void onSuccess(String s) {
                        // The raw body is parsed into ApiResult just to read its code; no other
                        // field decides the outcome here.
                        ApiResult apiResult = new Gson().fromJson(s, ApiResult.class);
                        if (apiResult.getCode() == 200) {
                            presenter.onSuccess("举报成功！");
                        } else {
                            presenter.onError("举报出错，请稍后重新再试！");
                        }
                    }
                });
    }
}
