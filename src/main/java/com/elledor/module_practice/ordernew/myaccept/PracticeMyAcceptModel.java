/*
 * Fetches one page of a volunteer's orders and reports the result to PracticeMyAcceptPresenter.
 * Every outcome passes isLoadMore as true unless page is exactly "1", so the view knows whether to
 * replace or append.
 */
package com.elledor.module_practice.ordernew.myaccept;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveListBean;

import java.util.List;

public class PracticeMyAcceptModel implements PracticeMyAcceptContract.PracticeMyAcceptModel {
    private PracticeMyAcceptPresenter presenter;

    PracticeMyAcceptModel(PracticeMyAcceptPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadOrders(String volId, final String page) {
        EasyHttp.get(PracticeUrl.volOrderListUrl)
                .params("volId", volId)
                .params("page", page)
                .execute(new SimpleCallBack<List<PracticeLoveListBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 means no content and gets the "暂无" text, which the activity
                        // shows as empty. Any other error gets a retry message; for example, code
                        // 500 on page "2" becomes showError with isLoadMore true.
                        if (e.getCode() == 202) {
                            presenter.showError("暂无任何内容！", !page.equals("1"));
                        } else {
                            presenter.showError("请求出错，请重新获取！", !page.equals("1"));
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeLoveListBean> loveLists) {
                        // A null or empty page is reported like a 202, through showError rather
                        // than showList.
                        if (loveLists != null && loveLists.size() > 0) {
                            presenter.showList(loveLists, !page.equals("1"));
                        } else {
                            presenter.showError("暂无任何内容！", !page.equals("1"));
                        }

                    }
                });
    }
}
