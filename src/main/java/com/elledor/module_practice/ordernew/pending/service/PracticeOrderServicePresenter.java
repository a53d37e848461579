/*
 * Forwards load requests to a model it creates with itself as the callback target, and passes the
 * model's results or errors straight through to the view. The model calls showList and showError
 * on this object.
 */
package com.elledor.module_practice.ordernew.pending.service;

import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveListBean;

import java.util.List;

public class PracticeOrderServicePresenter implements PracticeOrderServiceContract.PracticeOrderServicePresenter {

    private PracticeOrderServiceModel model;
    private PracticeOrderServiceContract.PracticeOrderServiceView view;

    PracticeOrderServicePresenter(PracticeOrderServiceContract.PracticeOrderServiceView view) {
        this.view = view;
        // The model gets this presenter as its callback target, so its responses come back here.
        model = new PracticeOrderServiceModel(this);
    }

    @Override
    public void showError(String msg) {
        view.showError(msg);
    }

    @Override
    public void showList(List<PracticeLoveListBean> beanList) {
        view.showList(beanList);
    }

    @Override
    public void loadList(String volId) {
        model.loadList(volId);
    }
}
