/*
 * Declares the screen's three roles: the model makes the network calls, the presenter relays
 * between model and view, and the view renders results. The presenter interface repeats the view
 * callbacks so that the model can report through it, and it also repeats the model requests so
 * that the view can start them.
 */
package com.elledor.module_practice.ordernew.myorder;

import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveListBean;

import java.util.List;

public interface PracticeMyOrderContract {
    interface PracticeMyOrderModel {
        void loadOrders(String phoneNum, String pageNum);

        /**
         * positon is the list row index. It is carried through unchanged and returned to
         * onDeleteSuccess.
         */
        void deleteOrder(String orderId, int positon);
    }

    interface PracticeMyOrderPresenter {
        void showMessage(String message);

        void deleteOrder(String orderId, int positon);

        void showLoadError(String message, boolean isLoadMore);

        void showOrders(List<PracticeLoveListBean> list, boolean isLoadMore);

        void loadOrders(String phoneNum, String pageNum);

        void onDeleteSuccess(int position);
    }

    interface PracticeMyOrderView {
        void showMessage(String message);

        void showLoadError(String message, boolean isLoadMore);

        void showOrders(List<PracticeLoveListBean> list, boolean isLoadMore);

        void onDeleteSuccess(int position);
    }
}
