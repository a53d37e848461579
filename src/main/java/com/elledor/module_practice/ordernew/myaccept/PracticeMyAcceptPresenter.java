/*
 * Passes load requests from PracticeMyAcceptActivity to the PracticeMyAcceptModel it creates, and
 * sends the model's list or error results straight back to the activity. It keeps only those two
 * references and holds no state of its own.
 */
package com.elledor.module_practice.ordernew.myaccept;

import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveListBean;

import java.util.List;

public class PracticeMyAcceptPresenter implements PracticeMyAcceptContract.PracticeMyAcceptPresenter {
    private PracticeMyAcceptActivity activity;
    private PracticeMyAcceptModel model;

    PracticeMyAcceptPresenter(PracticeMyAcceptActivity activity) {
        this.activity = activity;
        model = new PracticeMyAcceptModel(this);
    }

    @Override
    public void showError(String errorMsg, boolean isLoadMore) {
        activity.showError(errorMsg, isLoadMore);
    }

    @Override
    public void showList(List<PracticeLoveListBean> orderList, boolean isLoadMore) {
        activity.showList(orderList, isLoadMore);
    }

    @Override
    public void loadOrders(String volId, String page) {
        model.loadOrders(volId, page);
    }
}
