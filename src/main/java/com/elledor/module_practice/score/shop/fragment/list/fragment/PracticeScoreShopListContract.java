/*
 * Declares the paged shop-list contract. loadPage goes from view to presenter to model, and
 * results come back through showShopList or showLoadError. Each result carries a flag saying
 * whether it was a first page or a load-more.
 */
package com.elledor.module_practice.score.shop.fragment.list.fragment;

import com.elledor.webtv.commonlib.entity.civilized.PracticeShopListBean;

import java.util.List;

public interface PracticeScoreShopListContract {

    interface PracticeScoreShopListModel{
        /**
         * page is passed as a string, and only "1" counts as a first page.
         */
        void loadPage(String page, int typeId);
    }

    interface PracticeScoreShopListView{
        void showLoadError(String error, boolean isLoadMore);
        void showShopList(List<PracticeShopListBean> shops, boolean isLoadMore);
    }

    interface PracticeScoreShopListPresenter{
        void showLoadError(String error, boolean isLoadMore);
        void showShopList(List<PracticeShopListBean> shops, boolean isLoadMore);
        void loadPage(String page, int typeId);
    }
}
