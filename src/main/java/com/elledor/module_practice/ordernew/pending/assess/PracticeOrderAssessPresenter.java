/*
 * Sits between the fragment and PracticeOrderAssessModel: request calls go straight down to the
 * model and the model's results go straight up to the view. It keeps no state beyond those two
 * references.
 */
package com.elledor.module_practice.ordernew.pending.assess;

import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveListBean;

import java.util.List;

public class PracticeOrderAssessPresenter implements PracticeOrderAssessContract.PracticeOrderAssessPresenter {

    private PracticeOrderAssessContract.PracticeOrderAssessView view;
    private PracticeOrderAssessModel model;

    /**
     * Builds its own model and passes it this instance, so the model's callbacks come back here
     * and are forwarded to the view.
     */
    PracticeOrderAssessPresenter(PracticeOrderAssessContract.PracticeOrderAssessView view) {
        this.view = view;
        this.model = new PracticeOrderAssessModel(this);
    }

    @Override
    public void showError(String errorMsg) {
        this.view.showError(errorMsg);
    }

    @Override
    public void showSuccess(String msg) {
        this.view.showSuccess(msg);
    }

    @Override
    public void showLoadFailure(String errorMsg, boolean isLoadMore) {
        this.view.showLoadFailure(errorMsg,isLoadMore);
    }

    @Override
    public void showList(List<PracticeLoveListBean> list, boolean isLoadMore) {
        this.view.showList(list,isLoadMore);
    }

    @Override
    public void requestList(String phone, String page) {
        // Passed on unchanged; the model treats page "1" as a fresh load.
        this.model.requestList(phone,page);
    }

    @Override
    public void submitEvaluation(String orderId, String evaluate, String evaluateStatus) {
        this.model.submitEvaluation(orderId,evaluate,evaluateStatus);
    }
}
