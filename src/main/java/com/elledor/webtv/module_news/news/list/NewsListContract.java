/*
 * Defines the news list's three roles. The view asks the presenter, the presenter asks the model,
 * and the model's results come back through the presenter to the view.
 */
package com.elledor.webtv.module_news.news.list;

import com.elledor.webtv.commonlib.entity.news.NewsBean;

import java.util.List;

/**
 * 栏目新闻列表：model 取一页，presenter 原样转给 view。page 为 "1" 时是第一页。
 */
public interface NewsListContract {
    interface NewsListView {
        /**
         * isLoadMore is false only for page "1". When it is true, the view appends instead of
         * replacing.
         */
        void showList(List<NewsBean> list, boolean isLoadMore);

        void showError(String error, boolean isLoadMore);
    }

    interface NewsListPresenter {
        void loadList(String catalogId, String page);

        void showList(List<NewsBean> list, boolean isLoadMore);

        void showError(String error, boolean isLoadMore);
    }

    interface NewsListModel {
        void loadList(String catalogId, String page);
    }
}
