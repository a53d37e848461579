/*
 * Links the score fragment to its model. It keeps the view and creates its own model, passing
 * itself as the model's callback target. Request methods forward to the model, and show methods
 * pass model results straight to the view without changing them.
 */
package com.elledor.module_practice.score.mine;

import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerDetailBean;

public class PracticeScoreMinePresenter implements PracticeScoreMineContract.PracticeScoreMinePresenter {
    private PracticeScoreMineModel model;
    private PracticeScoreMineContract.PracticeScoreMineView view;

    public PracticeScoreMinePresenter(PracticeScoreMineContract.PracticeScoreMineView view) {
        this.view = view;
        // The model is created here with this presenter as its callback target, so every result
        // the model produces comes back through this instance.
        this.model = new PracticeScoreMineModel(this);
    }

    @Override
    public void showSuccess(String msg) {
        view.showSuccess(msg);
    }

    @Override
    public void showFailure(String msg) {
        view.showFailure(msg);
    }

    @Override
    public void showError(String msg) {
        view.showError(msg);
    }

    @Override
    public void uploadAvatar(String volId, String icon) {
        model.uploadAvatar(volId, icon);
    }

    @Override
    public void loadVolunteerDetail(String volId) {
        model.loadVolunteerDetail(volId);
    }

    @Override
    public void showUpToken(UpTokenBean upToken, boolean isIcon) {
        view.showUpToken(upToken, isIcon);
    }

    @Override
    public void showUpTokenError(boolean isIcon) {
        view.showUpTokenError(isIcon);
    }

    @Override
    public void fetchUpToken(boolean isIcon) {
        model.fetchUpToken(isIcon);
    }

    @Override
    public void showVolunteerDetail(PracticeVolunteerDetailBean volunteerDetail) {
        view.showVolunteerDetail(volunteerDetail);
    }
}
