/*
 * Relays between the view and the model. loadDetail forwards the id to a model created in the
 * constructor with this presenter as its callback, and the model's success or failure goes
 * unchanged to showDetail or showError.
 */
package com.elledor.module_practice.substreet.detail;

import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;

public class StreetDetailPresenter implements StreetDetailContract.StreetDetailPresenter{

  private StreetDetailModel model;
  private StreetDetailContract.StreetDetailView view;

  StreetDetailPresenter(StreetDetailContract.StreetDetailView view){
    this.view = view;
    this.model = new StreetDetailModel(this);
  }


  @Override
  public void onDetailLoaded(PracticeListBean detail) {
    view.showDetail(detail);
  }

  @Override
  public void onLoadFailed(String message) {
    view.showError(message);
  }

  @Override
  public void loadDetail(String instId) {
    model.requestDetail(instId);
  }
}
