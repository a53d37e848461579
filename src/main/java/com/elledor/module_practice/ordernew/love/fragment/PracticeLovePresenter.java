/*
 * Sits between the fragment's view and PracticeLoveModel: load and submit calls go straight to the
 * model, and each model callback is passed to the view unchanged. It keeps no state other than
 * these two references, so the view sees results in the order the model's requests finish.
 */
package com.elledor.module_practice.ordernew.love.fragment;

import com.elledor.webtv.commonlib.entity.civilized.PracticeIsVolunteerBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeTeamBean;

import java.util.List;

public class PracticeLovePresenter implements PracticeLoveContract.PracticeLovePresenter {
  private PracticeLoveModel model;
  private PracticeLoveContract.PracticeLoveView view;

  /**
   * Builds its own model with this as the callback target, giving each presenter exactly one
   * model.
   */
  PracticeLovePresenter(PracticeLoveContract.PracticeLoveView view) {
    this.view = view;
    model = new PracticeLoveModel(this);
  }

  @Override
  public void showFetchError(String msg) {
    // In the shown model only a failed team lookup reaches this method.
    view.showFetchError(msg);
  }

  @Override
  public void submitSignUp(String orderId, String volId, String orgId) {
    model.submitSignUp(orderId, volId, orgId);
  }

  @Override
  public void showMessage(String msg, boolean isLoadMore) {
    view.showMessage(msg, isLoadMore);
  }

  @Override
  public void showList(List<PracticeLoveListBean> contents, boolean isLoadMore) {
    view.showList(contents, isLoadMore);
  }

  @Override
  public void loadTeams(String volId, String tag) {
    model.loadTeams(volId, tag);
  }

  @Override
  public void loadLoveList(String sub, String status, String key, String page, String volId) {
    model.loadLoveList(sub, status, key, page, volId);
  }

  @Override
  public void loadVolunteerInfo(String phone) {
    model.loadVolunteerInfo(phone);
  }

  @Override
  public void showTeams(List<PracticeTeamBean> teams, String tag) {
    // tag is the value given to loadTeams, returned untouched.
    view.showTeams(teams, tag);
  }

  @Override
  public void showVolunteerInfo(PracticeIsVolunteerBean bean) {
    // bean is null whenever the volunteer lookup failed.
    view.showVolunteerInfo(bean);
  }

  @Override
  public void showToast(String msg) {
    view.showToast(msg);
  }

  @Override
  public void onSignUpSuccess() {
    view.onSignUpSuccess();
  }
}
