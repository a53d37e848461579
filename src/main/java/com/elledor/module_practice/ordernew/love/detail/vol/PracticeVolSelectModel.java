/*
 * Fetches one page of volunteers for an organization and order over HTTP and hands the outcome to
 * the presenter that created it, either as a list or as a message. Every callback passes
 * isLoadMore as page != 1, so page 1 replaces what the view shows and any later page is appended.
 */
package com.elledor.module_practice.ordernew.love.detail.vol;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerBean;

import java.util.List;

/**
 * 志愿者选择
 */
public class PracticeVolSelectModel implements PracticeVolSelectContract.PracticeVolSelectModel {
    /**
     * Receives every result; set once by the constructor and never replaced.
     */
    private PracticeVolSelectPresenter presenter;

    public PracticeVolSelectModel(PracticeVolSelectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadVolunteers(String orgId, String orderId, int page) {
        EasyHttp.get(PracticeUrl.volAllListByOrgUrl)
                .params("orgId", orgId)
                .params("orderId", orderId)
                .params("page", "" + page)
                .execute(new SimpleCallBack<List<PracticeVolunteerBean>>() {

                    @Override
                    public void onError(ApiException e) {
                        // Code 202 gets the same message as an empty successful response; any
                        // other error gets the generic retry message.
                        if (e.getCode() == 202) {
                            presenter.showMessage("暂无任何内容！", page != 1);
                        } else {
                            presenter.showMessage("请求出错，请稍后再试！", page != 1);
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeVolunteerBean> response) {
                        // A null or empty list becomes a message instead, so showList only ever
                        // receives at least one volunteer.
                        if (response != null && response.size() > 0) {
                            presenter.showList(response, page != 1);
                        } else {
                            presenter.showMessage("暂无任何内容！", page != 1);
                        }
                    }
                });
    }
}
