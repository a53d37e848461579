/*
 * Fetches the incomplete orders for a volume id with one GET request and reports back through the
 * presenter. An empty or null success and a 202 error code both become the "暂无任何内容！" message,
 * which the view treats as empty content. Other errors become a generic retry message, and a
 * non-empty list goes to showList.
 */
package com.elledor.module_practice.ordernew.pending.service;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.request.GetRequest;
import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveListBean;

import java.util.List;

public class PracticeOrderServiceModel implements PracticeOrderServiceContract.PracticeOrderServiceModel {

    /**
     * Set once by the constructor. Every result and error of the request is delivered through it.
     */
    private PracticeOrderServicePresenter presenter;

    PracticeOrderServiceModel(PracticeOrderServicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadList(String volId) {
        String url = PracticeUrl.incompleteOrderUrl;
        GetRequest request = EasyHttp.get(url).params("volId", volId);
        request.execute(new SimpleCallBack<List<PracticeLoveListBean>>() {
            @Override
            public void onError(ApiException e) {
                // Code 202 is reported with the same text as an empty success, so the view shows
                // the empty-content image instead of a request error.
                if (e.getCode() == 202) {
                    presenter.showError("暂无任何内容！");
                } else {
                    presenter.showError("请求出错，请重新获取！");
                }
            }

            @Override
            public void onSuccess(List<PracticeLoveListBean> resultBean) {
                // An empty list is reported through showError with the "暂无" text, so showList is
                // only called with at least one item.
                if (resultBean == null || resultBean.size() <= 0) {
                    presenter.showError("暂无任何内容！");
                } else {
                    presenter.showList(resultBean);
                }
            }
        });
    }
}
