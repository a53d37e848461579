package com.elledor.module_practice.ordernew.love.detail;

import com.elledor.webtv.commonlib.entity.civilized.PracticeIsVolunteerBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeTeamBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerDetailBean;

import java.util.List;

/**
 * Pass-through between the activity and the model. request* methods forward to the model, and
 * show* methods forward model results to the activity unchanged.
 */
public class PracticeLoveDetailPresenter implements PracticeLoveDetailContract.PracticeLoveDetailPresenter {
    private PracticeLoveDetailActivity activity;
    private PracticeLoveDetailModel model;

    PracticeLoveDetailPresenter(PracticeLoveDetailActivity activity){
        this.activity = activity;
        // The model gets this presenter so its callbacks come back here. The model exists as soon
        // as the constructor returns, so request* calls can follow at once.
        model = new PracticeLoveDetailModel(this);
    }

    @Override
    public void showContact(String message) {
        activity.showContact(message);
    }

    @Override
    public void showAddress(String str) {
        activity.showAddress(str);
    }

    @Override
    public void showPersonNum(String str) {
        activity.showPersonNum(str);
    }

    @Override
    public void showTypeName(String str) {
        activity.showTypeName(str);
    }

    @Override
    public void showTitle(String str) {
        activity.showTitle(str);
    }

    @Override
    public void showDate(String str) {
        activity.showDate(str);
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

    @Override
    public void showStatus(int id) {
        activity.showStatus(id);
    }

    @Override
    public void showVolunteerDetail(PracticeVolunteerDetailBean bean) {
        activity.showVolunteerDetail(bean);
    }

    @Override
    public void removeVolunteer(int volId, String orderId) {
        // volId stays an int through to the model, and the model passes it back through showStatus.
        model.removeVolunteer(volId, orderId);
    }

    @Override
    public void addVolunteers(String orderId, String volJson) {
        model.addVolunteers(orderId, volJson);
    }

    @Override
    public void requestApply(String id, String orderId, String type) {
        model.applyJoin(id, orderId, type);
    }

    @Override
    public void showVolunteerCheck(PracticeIsVolunteerBean bean) {
        activity.showVolunteerCheck(bean);
    }

    @Override
    public void showSignResult(String result) {
        activity.showSignResult(result);
    }

    @Override
    public void showJoinResult(String result) {
        activity.showJoinResult(result);
    }

    @Override
    public void hideLoading() {
        activity.hideLoading();
    }

    @Override
    public void showEmpty() {
        activity.showEmpty();
    }
}
