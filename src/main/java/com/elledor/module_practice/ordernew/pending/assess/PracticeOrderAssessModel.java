/*
 * Makes the assess tab's two network calls through EasyHttp and reports each outcome to the
 * presenter. requestList asks for one page of the user's orders with a fixed status filter and
 * turns a success, an empty result or an error into showList or showLoadFailure. submitEvaluation
 * posts one rating and reports showSuccess or showError. Whether a result counts as a load-more
 * depends only on the page string: any value other than "1" is a load-more.
 */
package com.elledor.module_practice.ordernew.pending.assess;

import com.google.gson.Gson;
import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.basiclib.utils.network.request.GetRequest;
import com.elledor.webtv.basiclib.utils.network.request.PostRequest;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveListBean;

import java.util.List;

public class PracticeOrderAssessModel implements PracticeOrderAssessContract.PracticeOrderAssessModel {

    private PracticeOrderAssessPresenter presenter;

    PracticeOrderAssessModel(PracticeOrderAssessPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestList(String phone, String page) {
        GetRequest request = EasyHttp.get(PracticeUrl.userOrderListUrl)
                .params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .params("phone", phone)
                .params("status", "5")
                .params("page", page);
        request.execute(new SimpleCallBack<List<PracticeLoveListBean>>() {
            @Override
            public void onSuccess(List<PracticeLoveListBean> list) {
                if(list != null && list.size() > 0){
                    // A null or empty list is reported as a failure with the empty message. On
                    // page 1 this shows the fragment's empty image; on later pages it only stops
                    // the footer.
                    presenter.showList(list,!page.equals("1"));
                }else {
                    presenter.showLoadFailure("暂无任何内容！",!page.equals("1"));
                }
            }

            @Override
            public void onError(ApiException e) {
                // Code 202 gets the same empty message as an empty list, and every other error
                // gets the generic request-failed message.
                if(e.getCode() == 202){
                    presenter.showLoadFailure("暂无任何内容！",!page.equals("1"));
                }else {
                    presenter.showLoadFailure("请求出错，请重新获取！",!page.equals("1"));
                }
            }
        });
    }

    @Override
    public void submitEvaluation(String orderId, String evaluate, String evaluateStatus) {
        PostRequest request = EasyHttp.post(PracticeUrl.orderEvaluateUrl)
                .params("orderId", orderId)
                .params("evaluate", evaluate)
                .params("evaluateStatus", evaluateStatus);
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // The body is parsed again as an ApiResult to read its code. Only 200 counts as
                // success; any other code goes to showError.
                ApiResult result = new Gson().fromJson(s, ApiResult.class);
                if (result.getCode() == 200) {
                    presenter.showSuccess("评价成功！");
                }else {
                    presenter.showError("评价出错，请稍后再试！");
                }
            }

            @Override
            public void onError(ApiException e) {
                // A failed request goes to showError with a message of its own, and the list is
                // not reloaded.
                presenter.showError("评价失败，请稍后再试！");
            }
        });
    }
}
