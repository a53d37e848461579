/*
 * Fetches a street's detail with a GET to streetDetailUrl, sending the given id as instId and
 * version 1. It reports to the presenter it was built with: the parsed bean on success, or a fixed
 * message on error.
 */
package com.elledor.module_practice.substreet.detail;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;

public class StreetDetailModel implements StreetDetailContract.StreetDetialModel{

  private StreetDetailPresenter presenter;

  StreetDetailModel(StreetDetailPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void requestDetail(String instId) {
    EasyHttp.get(PracticeUrl.streetDetailUrl)
        .params("instId",instId)
        .params("version","1")
        .execute(new SimpleCallBack<PracticeListBean>() {
          @Override
          public void onError(ApiException e) {
            // Code 202 becomes the no-content message, which the view recognizes and shows with an
            // empty-content image. Every other error gets the generic retry message.
            if (e.getCode() == 202){
              presenter.onLoadFailed("暂无任何内容！");
            }else {
              presenter.onLoadFailed("获取详情失败，请重新尝试！");
            }
          }

          @Override
          public void onSuccess(PracticeListBean data) {
            presenter.onDetailLoaded(data);
          }
        });
  }
}
