/*
 * Declares the view, presenter and model roles for a paged, searchable practice list. Requests
 * flow from view to presenter to model, and results flow back through the presenter to the view.
 */
package com.elledor.module_practice.substreet.fragment_new;

import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;

import java.util.List;

public interface SubStreetNewContract {
    interface SubStreetNewView {
        /**
         * isLoadMore is true when the failed request was for a page after the first. The view then
         * keeps its current list instead of showing an error state.
         */
        void showError(String error, boolean isLoadMore);

        void showList(List<PracticeListBean> list, boolean isLoadMore);

        void showSearchResult(List<PracticeListBean> practiceListBeans);
    }

    interface SubStreetNewPresenter {
        void search(String keyWord, String type);

        void showError(String error, boolean isLoadMore);

        void showList(List<PracticeListBean> list, boolean isLoadMore);

        void loadList(String instId, String type, String page);

        void showSearchResult(List<PracticeListBean> practiceListBeans);
    }

    interface SubStreetNewModel {
        void searchPractice(String keyWord, String type);

        void loadList(String instId, String type, String page);
    }
}
