/*
 * Passes calls between the edit activity and the model. Requests go down to the model, and results
 * come back up to the view unchanged. It creates its own model and hands itself to it as the
 * callback target.
 */
package com.elledor.module_practice.ordernew.doorder.edit;

import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveListBean;

public class PracticeOrderEditPresenter implements PracticeOrderEditContract.PracticeOrderEditPresenter {
    private PracticeOrderEditContract.PracticeOrderEditView view;
    private PracticeOrderEditModel model;

    public PracticeOrderEditPresenter(PracticeOrderEditContract.PracticeOrderEditView view) {
        this.view = view;
        // The model gets this presenter as its callback target, so its `showOrder` and `showError`
        // reach the view through the methods below.
        model = new PracticeOrderEditModel(this);
    }

    @Override
    public void showError(String msg) {
        view.showError(msg);
    }

    @Override
    public void showOrder(PracticeLoveListBean bean) {
        view.showOrder(bean);
    }

    @Override
    public void requestOrder(String orderId,String volId) {
        model.requestOrder(orderId,volId);
    }
}
