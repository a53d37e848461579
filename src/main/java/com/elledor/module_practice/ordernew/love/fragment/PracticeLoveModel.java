/*
 * Makes the HTTP calls for an order list screen: signing a volunteer up to an order, listing the
 * volunteer's organizations, paging the orders and checking a phone number. Each method returns at
 * once and its callback later reports to the presenter, so results can arrive in any order.
 */
package com.elledor.module_practice.ordernew.love.fragment;

import com.google.gson.Gson;
import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeIsVolunteerBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeTeamBean;

import java.util.List;

public class PracticeLoveModel implements PracticeLoveContract.PracticeLoveModel {
  /**
   * Receives every result; set only by the package-private constructor.
   */
  private PracticeLovePresenter presenter;

  PracticeLoveModel(PracticeLovePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void submitSignUp(String orderId, String volId, final String orgId) {
    EasyHttp.post(PracticeUrl.orderTakeUrl)
        .params("volId", volId)
        .params("orderId", orderId)
        .params("orgId", orgId)
        .execute(new SimpleCallBack<String>() {

          @Override
          public void onError(ApiException e) {
            presenter.showToast("报名失败，请稍后再试！");
          }

          // The body is parsed as ApiResult here, so a transport success can still fail: code 200
          // calls onSignUpSuccess, and any other code shows the server's message.
          @Override
          public void onSuccess(String response) {
            Gson gson = new Gson();
            ApiResult apiResult = gson.fromJson(response, ApiResult.class);
            if (apiResult.getCode() == 200) {
              presenter.onSignUpSuccess();
            } else {
              presenter.showToast(apiResult.getMessage());
            }
          }
        });
  }

  @Override
  public void loadTeams(String volId, final String tag) {
    EasyHttp.get(PracticeUrl.orgListByVolRoleUrl)
        .params("volId", volId)
        .execute(new SimpleCallBack<List<PracticeTeamBean>>() {

          @Override
          public void onError(ApiException e) {
            presenter.showFetchError("获取失败，请稍后再试！");
          }

          @Override
          public void onSuccess(List<PracticeTeamBean> response) {
            // The list is passed on as received, with no null or empty check.
            presenter.showTeams(response, tag);
          }
        });
  }

  @Override
  public void loadLoveList(String sub, String status, String key, final String page, String volId) {
    // siteId comes from the shared site setting, not a parameter.
    EasyHttp.get(PracticeUrl.orderListNewUrl)
        .params("siteId", "" + CommonUtils.getInstance().getSiteId())
        .params("sub", sub)
        .params("status", status)
        .params("key", key)
        .params("page", page)
        .params("volId", volId)
        .execute(new SimpleCallBack<List<PracticeLoveListBean>>() {

          @Override
          public void onError(ApiException e) {
            // Code 202 gets the same message as an empty response; any other code asks to fetch
            // again.
            if (e.getCode() == 202) {
              presenter.showMessage("暂无任何内容！", !page.equals("1"));
            } else {
              presenter.showMessage("请求出错，请重新获取！", !page.equals("1"));
            }
          }

          @Override
          public void onSuccess(List<PracticeLoveListBean> response) {
            // A null or empty list is shown as a message, so showList always gets at least one
            // item.
            if (response != null && response.size() > 0) {
              presenter.showList(response, !page.equals("1"));
            } else {
              presenter.showMessage("暂无任何内容！", !page.equals("1"));
            }
          }
        });
  }

  @Override
  public void loadVolunteerInfo(String phone) {
    EasyHttp.post(PracticeUrl.volIsVolUrl)
            .params("siteId", "" + CommonUtils.getInstance().getSiteId())
            .params("phone", phone)
            .execute(new SimpleCallBack<PracticeIsVolunteerBean>() {

              // Every failure arrives as a null bean, so the view must handle null.
              @Override
              public void onError(ApiException e) {
                presenter.showVolunteerInfo(null);
              }

              @Override
              public void onSuccess(PracticeIsVolunteerBean response) {
                presenter.showVolunteerInfo(response);
              }
            });
  }
}
