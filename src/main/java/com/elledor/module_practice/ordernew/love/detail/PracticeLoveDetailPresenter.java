/*
 * Sits between the love-order detail activity and its model, passing requests down and results up
 * without changing them. The constructor builds the model with this presenter as its callback
 * target, so the activity, presenter and model are created together as one chain. Each request
 * method forwards its arguments to the matching model method, and each show method forwards a
 * model result to the same-named activity method. requestApply is the one request whose model
 * method has a different name, applyJoin.
 */
package com.elledor.module_practice.ordernew.love.detail;

import com.elledor.webtv.commonlib.entity.civilized.PracticeIsVolunteerBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeTeamBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerDetailBean;

import java.util.List;

public class PracticeLoveDetailPresenter implements PracticeLoveDetailContract.PracticeLoveDetailPresenter {
    /**
     * Receives every result; it is set once in the constructor.
     */
    private PracticeLoveDetailActivity activity;
    /**
     * Model owned by this presenter and created in the constructor.
     */
    private PracticeLoveDetailModel model;

    PracticeLoveDetailPresenter(PracticeLoveDetailActivity activity){
        this.activity = activity;
        // No request starts here; the model only sends one when a request method below is called.
        model = new PracticeLoveDetailModel(this);
    }

    @Override
    public void showRemoveError(String message) {
        activity.showRemoveError(message);
    }

    @Override
    public void showAssessResult(String message) {
        activity.showAssessResult(message);
    }

    @Override
    public void showTeamsError(String message) {
        activity.showTeamsError(message);
    }

    @Override
    public void showAddError(String message) {
        activity.showAddError(message);
    }

    @Override
    public void showApplySuccess(String message) {
        activity.showApplySuccess(message);
    }

    @Override
    public void showApplyError(String message) {
        activity.showApplyError(message);
    }

    @Override
    public void showTeams(List<PracticeTeamBean> teams) {
        activity.showTeams(teams);
    }

    @Override
    public void showMessage(String message) {
        activity.showMessage(message);
    }

    @Override
    public void getVolunteerDetail(String volId) {
        model.getVolunteerDetail(volId);
    }

    @Override
    public void showLoveDetail(PracticeLoveListBean loveListBean) {
        activity.showLoveDetail(loveListBean);
    }

    @Override
    public void checkVolunteer(String phone) {
        model.checkVolunteer(phone);
    }

    @Override
    public void getLoveDetail(String orderId, String volId) {
        model.getLoveDetail(orderId, volId);
    }

    @Override
    public void assessOrder(String orderId, String evaluate, String evaluateStatus) {
        model.assessOrder(orderId, evaluate, evaluateStatus);
    }

    @Override
    public void takeOrder(String volId, String orderId, String orgId) {
        model.takeOrder(volId, orderId, orgId);
    }

    @Override
    public void getTeams(String volId) {
        model.getTeams(volId);
    }

    /**
     * volId is the same int that removeVolunteer passed to the model.
     */
    @Override
    public void showVolunteerRemoved(int volId) {
        activity.showVolunteerRemoved(volId);
    }

    @Override
    public void showVolunteerDetail(PracticeVolunteerDetailBean bean) {
        activity.showVolunteerDetail(bean);
    }

    @Override
    public void removeVolunteer(int volId, String orderId) {
        // volId stays an int through to the model, and the model passes it back through
        // showVolunteerRemoved.
        model.removeVolunteer(volId, orderId);
    }

    @Override
    public void addVolunteers(String orderId, String volJson) {
        model.addVolunteers(orderId, volJson);
    }

    @Override
    public void requestApply(String id, String orderId, String type) {
        // Forwards to applyJoin; whether success text appears for a given type is decided in the
        // model.
        model.applyJoin(id, orderId, type);
    }

    @Override
    public void showVolunteerCheck(PracticeIsVolunteerBean bean) {
        // bean may be null, which the model uses to signal a failed check.
        activity.showVolunteerCheck(bean);
    }

    @Override
    public void showJoinError(String message) {
        activity.showJoinError(message);
    }

    @Override
    public void showTakeOrderError(String message) {
        activity.showTakeOrderError(message);
    }

    @Override
    public void showTakeOrderSuccess() {
        activity.showTakeOrderSuccess();
    }

    @Override
    public void showAddSuccess() {
        activity.showAddSuccess();
    }
}
