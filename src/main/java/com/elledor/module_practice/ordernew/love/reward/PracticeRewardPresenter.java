/*
 * Passes page requests from the view down to its model and passes the model's results back up to
 * the view unchanged.
 */
package com.elledor.module_practice.ordernew.love.reward;

import com.elledor.webtv.commonlib.entity.civilized.PracticeRewardBean;

import java.util.List;

public class PracticeRewardPresenter implements PracticeRewardContract.PracticeRewardPresenter {

    private PracticeRewardContract.PracticeRewardView view;
    private PracticeRewardModel model;

    public PracticeRewardPresenter(PracticeRewardContract.PracticeRewardView view) {
        this.view = view;
        // The model receives this presenter so its HTTP callbacks can call showData and showError.
        this.model = new PracticeRewardModel(this);
    }

    @Override
    public void showError(String errMsg, boolean isLoadMore) {
        this.view.showError(errMsg, isLoadMore);
    }

    @Override
    public void showData(List<PracticeRewardBean> items, boolean isLoadMore) {
        this.view.showData(items, isLoadMore);
    }

    @Override
    public void loadPage(int page) {
        this.model.loadPage(page);
    }

}
