/*
 * Defines the three roles of the trend list. The view asks the presenter to load a page and the
 * presenter asks the model. The model reports back through the presenter's showList or showError,
 * which hand the same isLoadMore flag on to the view.
 */
package com.elledor.module_practice.substreet.trend;

import com.elledor.webtv.commonlib.entity.news.NewsBean;

import java.util.List;

/**
 * 阵地动态列表：model 取一页，presenter 原样转给 view。page 为 "1" 时是第一页。
 */
public interface PracticeTrendContract {
    interface PracticeTrendView {
        void showList(List<NewsBean> list, boolean isLoadMore);

        void showError(String error, boolean isLoadMore);
    }

    interface PracticeTrendPresenter {
        void loadList(String instId, String page);

        void showList(List<NewsBean> list, boolean isLoadMore);

        void showError(String error, boolean isLoadMore);
    }

    interface PracticeTrendModel {
        void loadList(String instId, String page);
    }
}
