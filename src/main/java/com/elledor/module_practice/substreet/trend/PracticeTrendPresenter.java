/*
 * Sits between the trend fragment and its model. It creates the model with itself as callback,
 * passes load requests down, and passes results and errors up to the view unchanged, isLoadMore
 * included.
 */
package com.elledor.module_practice.substreet.trend;

import com.elledor.webtv.commonlib.entity.news.NewsBean;

import java.util.List;

public class PracticeTrendPresenter implements PracticeTrendContract.PracticeTrendPresenter {
    private PracticeTrendContract.PracticeTrendView view;
    private PracticeTrendModel model;

    /**
     * The model is built here with this presenter as its callback, so each presenter owns one
     * model that reports only to it.
     */
    PracticeTrendPresenter(PracticeTrendContract.PracticeTrendView view) {
        this.view = view;
        model = new PracticeTrendModel(this);
    }

    @Override
    public void loadList(String instId, String page) {
        model.loadList(instId, page);
    }

    @Override
    public void showList(List<NewsBean> list, boolean isLoadMore) {
        view.showList(list, isLoadMore);
    }

    @Override
    public void showError(String error, boolean isLoadMore) {
        view.showError(error, isLoadMore);
    }
}
