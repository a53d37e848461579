/*
 * Passes calls in both directions: view requests go to the model, and model results go to the
 * activity. The constructor builds its own model and passes itself in, so the presenter and model
 * refer to each other. It holds no other state.
 */
package com.elledor.module_practice.ordernew.myorder;

import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveListBean;

import java.util.List;

public class PracticeMyOrderPresenter implements PracticeMyOrderContract.PracticeMyOrderPresenter {
    /**
     * Typed as the concrete activity rather than the view interface, and kept for as long as this
     * presenter exists.
     */
    private PracticeMyOrderActivity view;
    private PracticeMyOrderModel model;

    PracticeMyOrderPresenter(PracticeMyOrderActivity view) {
        this.view = view;
        // The model receives this presenter and reports back through it.
        model = new PracticeMyOrderModel(this);
    }


    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void deleteOrder(String orderId, int positon) {
        model.deleteOrder(orderId, positon);
    }

    @Override
    public void showLoadError(String message, boolean isLoadMore) {
        view.showLoadError(message, isLoadMore);
    }

    @Override
    public void showOrders(List<PracticeLoveListBean> list, boolean isLoadMore) {
        view.showOrders(list, isLoadMore);
    }

    @Override
    public void loadOrders(String phoneNum, String pageNum) {
        model.loadOrders(phoneNum, pageNum);
    }

    @Override
    public void onDeleteSuccess(int position) {
        view.onDeleteSuccess(position);
    }
}
