/*
 * Connects the evaluation upload screen with its model for three exchanges: a paged list fetched
 * by volunteer id, an upload token tagged with an isUpload flag, and the submission of an
 * evaluation. The package-private constructor builds the model with this, so the model reports
 * only to this presenter.
 */
package com.elledor.module_practice.ordernew.pending.upload;

import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveListBean;

import java.util.List;

/**
 * Forwards view calls to the model and model results back to the view without changing them.
 */
public class PracticeOrderUploadPresenter implements PracticeOrderUploadContract.PracticeOrderUploadPresenter {

    private PracticeOrderUploadContract.PracticeOrderUploadView view;
    private PracticeOrderUploadModel model;

    PracticeOrderUploadPresenter(PracticeOrderUploadContract.PracticeOrderUploadView view) {
        this.view = view;
        this.model = new PracticeOrderUploadModel(this);
    }

    @Override
    public void showLoadError(String msg, boolean loadMore) {
        view.showLoadError(msg, loadMore);
    }

    @Override
    public void requestList(String volId, String page) {
        model.requestList(volId, page);
    }

    @Override
    public void onListLoaded(List<PracticeLoveListBean> items, boolean loadMore) {
        view.onListLoaded(items, loadMore);
    }

    @Override
    public void requestUpToken(boolean isUpload) {
        model.requestUpToken(isUpload);
    }

    @Override
    public void onUpTokenLoaded(UpTokenBean upToken, boolean isUpload) {
        view.onUpTokenLoaded(upToken, isUpload);
    }

    @Override
    public void onUpTokenError(boolean isUpload) {
        view.onUpTokenError(isUpload);
    }

    /**
     * The five Strings go to the model in the order given: volId first, then orderId, and group
     * last. Callers must not swap volId and orderId, because both are plain Strings.
     */
    @Override
    public void submitEvaluation(String volId, String orderId, String evaluateStr, String imgs, String group) {
        model.submitEvaluation(volId, orderId, evaluateStr, imgs, group);
    }

    @Override
    public void onUploadSucceeded(String msg) {
        view.onUploadSucceeded(msg);
    }

    @Override
    public void onUploadFailed(String msg) {
        view.onUploadFailed(msg);
    }
}
