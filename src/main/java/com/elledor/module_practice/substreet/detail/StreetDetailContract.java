/*
 * Declares the three roles of the street detail screen: a model that requests data, a view that
 * shows a result or an error, and a presenter that links them.
 */
package com.elledor.module_practice.substreet.detail;

import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;

public interface StreetDetailContract {

  interface StreetDetialModel {
    void requestDetail(String instId);
  }

  interface StreetDetailView{
    void showDetail(PracticeListBean detail);

    void showError(String message);
  }

  interface StreetDetailPresenter{

    void onDetailLoaded(PracticeListBean detail);

    void onLoadFailed(String message);

    void loadDetail(String instId);
  }
}
