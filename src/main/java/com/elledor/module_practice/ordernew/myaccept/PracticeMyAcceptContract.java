/*
 * Declares the three roles of the accepted-orders screen. The model fetches a page of orders for a
 * volunteer, and the presenter forwards that request and relays the model's list or error, with an
 * isLoadMore flag, to the view.
 */
package com.elledor.module_practice.ordernew.myaccept;

import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveListBean;

import java.util.List;

public interface PracticeMyAcceptContract {
    interface PracticeMyAcceptView {
        void showError(String errorMsg, boolean isLoadMore);

        void showList(List<PracticeLoveListBean> orderList, boolean isLoadMore);
    }

    interface PracticeMyAcceptModel {
        void loadOrders(String volId, String page);
    }

    interface PracticeMyAcceptPresenter {
        void showError(String errorMsg, boolean isLoadMore);

        void showList(List<PracticeLoveListBean> orderList, boolean isLoadMore);

        void loadOrders(String volId, String page);
    }
}
