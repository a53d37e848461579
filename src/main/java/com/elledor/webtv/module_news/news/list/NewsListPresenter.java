/*
 * Relays between the list view and NewsListModel without changing anything. Load requests go down
 * to the model, and results and errors go back up to the view.
 */
package com.elledor.webtv.module_news.news.list;

import com.elledor.webtv.commonlib.entity.news.NewsBean;

import java.util.List;

public class NewsListPresenter implements NewsListContract.NewsListPresenter {
    private NewsListContract.NewsListView view;
    private NewsListModel model;

    public NewsListPresenter(NewsListContract.NewsListView view) {
        this.view = view;
        // Creates its own model and passes itself in, so the model's callbacks reach this
        // presenter and then the view.
        model = new NewsListModel(this);
    }

    @Override
    public void loadList(String catalogId, String page) {
        model.loadList(catalogId, page);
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
