package com.elledor.module_practice.ordernew.love.score;

import com.elledor.webtv.commonlib.entity.civilized.PracticeShowScoreBean;

import java.util.List;

/**
 * Sits between the view and a model it creates itself; the model reports back through showData and
 * showError, which go straight to the view.
 */
public class PracticeShowScorePresenter implements PracticeShowScoreContract.PracticeShowScorePresenter {

    private PracticeShowScoreContract.PracticeShowScoreView view;
    private PracticeShowScoreModel model;

    public PracticeShowScorePresenter(PracticeShowScoreContract.PracticeShowScoreView view) {
        this.view = view;
        this.model = new PracticeShowScoreModel(this);
    }

    @Override
    public void showError(String message, boolean isLoadMore) {
        view.showError(message, isLoadMore);
    }

    @Override
    public void loadPage(String id, int lastPosition) {
        model.loadPage(id, lastPosition);
    }

    @Override
    public void showData(List<PracticeShowScoreBean> data, boolean isEnd) {
        view.showData(data, isEnd);
    }
}
