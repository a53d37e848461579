/*
 * Relays page requests, with the user's phone, from the view to its model and relays the model's
 * rows or error messages back to the view.
 */
package com.elledor.module_practice.ordernew.love.score;

import com.elledor.webtv.commonlib.entity.civilized.PracticeShowScoreBean;

import java.util.List;

public class PracticeShowScorePresenter implements PracticeShowScoreContract.PracticeShowScorePresenter {
    private PracticeShowScoreContract.PracticeShowScoreView view;
    private PracticeShowScoreModel model;

    public PracticeShowScorePresenter(PracticeShowScoreContract.PracticeShowScoreView view) {
        this.view = view;
        // The model keeps this presenter so it can deliver its asynchronous results.
        this.model = new PracticeShowScoreModel(this);
    }

    @Override
    public void showError(String errMsg, boolean isLoadMore) {
        view.showError(errMsg, isLoadMore);
    }

    @Override
    public void loadPage(String phone, int page) {
        model.loadPage(phone, page);
    }

    @Override
    public void showData(List<PracticeShowScoreBean> items, boolean isLoadMore) {
        view.showData(items, isLoadMore);
    }

}
