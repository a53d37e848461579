/*
 * Fetches one order's details with an HTTP GET, sending `orderId` and `volId` as query parameters.
 * It reports the outcome to the presenter it was given: the parsed bean on success, or a fixed
 * message on failure.
 */
package com.elledor.module_practice.ordernew.doorder.edit;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveListBean;

public class PracticeOrderEditModel implements PracticeOrderEditContract.PracticeOrderEditModel {
    private PracticeOrderEditPresenter presenter;

    public PracticeOrderEditModel(PracticeOrderEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestOrder(String orderId,String volId) {
        // Both parameters are sent as given, including when `volId` is null or `orderId` is "0".
        EasyHttp.get(PracticeUrl.orderDetailUrl).params("orderId", orderId).params("volId", volId).
                execute(new SimpleCallBack<PracticeLoveListBean>() {

                    @Override
                    public void onSuccess(PracticeLoveListBean bean) {
                        presenter.showOrder(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The error details in the exception are not passed on; the view always
                        // receives this same fixed text.
                        presenter.showError("请求出错，请稍后再试！");

                    }
                });
    }
}
