/*
 * Presenter for the team sign-up screen. It passes requests from the view to PracticeTeamSignModel
 * and the model's results back to the view, without changing any argument or adding logic. The
 * constructor stores the view, then creates the model with this presenter as its callback target,
 * linking all three for the presenter's life.
 */
package com.elledor.module_practice.volunteer.sign.team;

import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeTeamSignBean;

public class PracticeTeamSignPresenter implements PracticeTeamSignContract.PracticeTeamSignPresenter {
    private PracticeTeamSignModel model;
    private PracticeTeamSignContract.PracticeTeamSignView view;

    /**
     * Package-private: created by classes in the team package, which supply the view.
     */
    PracticeTeamSignPresenter(PracticeTeamSignContract.PracticeTeamSignView view) {
        this.view = view;
        this.model = new PracticeTeamSignModel(this);
    }

    @Override
    public void getSignInfo(String instId) {
        model.getSignInfo(instId);
    }

    @Override
    public void getUpToken(boolean isCommit) {
        model.getUpToken(isCommit);
    }

    @Override
    public void submitSign(String vicePhone, String viceName, String captainName, String captainPhone, String region, String lon, String lat, String name, String institutionId, String introduction, String images, String typeIds, String userId, String cId) {
        // Argument order here must match both the contract and the model, since every parameter is
        // a String.
        model.submitSign(vicePhone, viceName, captainName, captainPhone, region, lon, lat, name, institutionId, introduction, images, typeIds, userId, cId);
    }

    @Override
    public void showLoadError(String msg) {
        view.showLoadError(msg);
    }

    @Override
    public void showSignInfo(PracticeTeamSignBean signBean) {
        view.showSignInfo(signBean);
    }

    @Override
    public void showSubmitSuccess(String msg) {
        view.showSubmitSuccess(msg);
    }

    @Override
    public void showError(String msg) {
        view.showError(msg);
    }

    /**
     * isCommit reaches the view exactly as the token request passed it, so the view can tell which
     * request this reply answers.
     */
    @Override
    public void onUpTokenReceived(UpTokenBean tokenBean, boolean isCommit) {
        view.onUpTokenReceived(tokenBean, isCommit);
    }

    @Override
    public void onUploadFailed(boolean isCommit) {
        view.onUploadFailed(isCommit);
    }
}
