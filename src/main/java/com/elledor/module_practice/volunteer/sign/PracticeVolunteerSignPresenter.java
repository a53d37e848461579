/*
 * Presenter for the volunteer sign-up screen, sitting between the view and
 * PracticeVolunteerSignModel. Requests from the view (load, submit, token and join calls) go
 * unchanged to the model. The model's results come back through the show methods, which pass them
 * straight to the view. The model is built in the constructor with this presenter as its callback
 * target, so presenter and model refer to each other and the view stays fixed for the presenter's
 * life.
 */
package com.elledor.module_practice.volunteer.sign;

import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeSignBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeSignTagBean;

import java.util.List;

public class PracticeVolunteerSignPresenter implements PracticeVolunteerSignContract.PracticeVolunteerSignPresenter {
    private PracticeVolunteerSignModel model;
    private PracticeVolunteerSignContract.PracticeVolunteerSignView view;

    /**
     * Package-private, so only classes in this package create it. The view is stored before the
     * model is built, so the view reference is already set when the model is handed this
     * presenter.
     */
    PracticeVolunteerSignPresenter(PracticeVolunteerSignContract.PracticeVolunteerSignView view) {
        this.view = view;
        this.model = new PracticeVolunteerSignModel(this);
    }

    @Override
    public void showError(String message) {
        view.showError(message);
    }

    @Override
    public void showOption(PracticeSignBean body) {
        view.showOption(body);
    }

    @Override
    public void showTags(List<PracticeSignTagBean> body) {
        view.showTags(body);
    }

    @Override
    public void showOrgs(List<PracticeListBean> body) {
        view.showOrgs(body);
    }

    @Override
    public void showSuccess(String body) {
        view.showSuccess(body);
    }

    @Override
    public void loadOrgs(String instId) {
        model.loadOrgs(instId);
    }

    @Override
    public void loadOption() {
        model.loadOption();
    }

    @Override
    public void loadTags() {
        model.loadTags();
    }

    /**
     * Passes all sixteen fields to the model in the order received. Every parameter is a String,
     * so two swapped arguments still compile; the order must match the model's signature exactly.
     */
    @Override
    public void submitSign(String sex, String permanentAddress, String politicalFace, String name, String phone, String logo, String tagIds, String orgIds, String orgName, String orgDes, String orgInsId, String orgType, String orgCon, String workAddress, String age, String residentialAddress) {
        model.submitSign(sex, permanentAddress, politicalFace, name, phone, logo, tagIds, orgIds, orgName, orgDes, orgInsId, orgType, orgCon, workAddress, age, residentialAddress);
    }

    /**
     * isCommit goes to the model unchanged. showUpToken and showUpTokenError carry a flag of the
     * same name back to the view, so the view can tell which token request a reply answers.
     */
    @Override
    public void getUpToken(boolean isCommit) {
        model.getUpToken(isCommit);
    }

    @Override
    public void showContract(List<PracticeVolunteerSignFragment.ContractBean> contracts, String message) {
        view.showContract(contracts, message);
    }

    @Override
    public void showUpToken(UpTokenBean body, boolean isCommit) {
        view.showUpToken(body, isCommit);
    }

    @Override
    public void showUpTokenError(boolean isCommit) {
        view.showUpTokenError(isCommit);
    }

    @Override
    public void showOrgMessage(String message) {
        view.showOrgMessage(message);
    }

    @Override
    public void showTagError(String message) {
        view.showTagError(message);
    }

    /**
     * Joining an activity uses its own short argument list: name, phone, team and activity id.
     */
    @Override
    public void joinActivity(String name, String phone, String team, String actId) {
        model.joinActivity(name, phone, team, actId);
    }
}
