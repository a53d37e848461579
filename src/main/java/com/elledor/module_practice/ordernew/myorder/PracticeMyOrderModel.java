/*
 * Makes the screen's two HTTP calls and reports each outcome to the presenter. loadOrders sends
 * the site id, phone and page, and receives a typed order list. deleteOrder posts the order id and
 * parses the raw response body itself. Every callback passes isLoadMore as whether the page string
 * differs from "1".
 */
package com.elledor.module_practice.ordernew.myorder;

import com.google.gson.Gson;
import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveListBean;

import java.util.List;

public class PracticeMyOrderModel implements PracticeMyOrderContract.PracticeMyOrderModel {
    private PracticeMyOrderPresenter presenter;

    PracticeMyOrderModel(PracticeMyOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void deleteOrder(String orderId, int position) {
        EasyHttp.post(PracticeUrl.orderDelUrl)
                .params("orderId", orderId)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // A transport or API error gives a fixed failure text. That text goes
                        // through showMessage, which also closes the loading dialog.
                        presenter.showMessage("删除失败，请稍后再试！");
                    }

                    @Override
                    public void onSuccess(String result) {
                        // Only code 200 counts as deleted, and then the row position is passed
                        // back. Any other code shows the server's message.
                        ApiResult apiResult = new Gson().fromJson(result, ApiResult.class);
                        if (apiResult.getCode() == 200) {
                            presenter.onDeleteSuccess(position);
                        } else {
                            presenter.showMessage(apiResult.getMessage());
                        }
                    }
                });
    }

    @Override
    public void loadOrders(String phoneNum, String pageNum) {
        EasyHttp.get(PracticeUrl.userOrderListUrl)
                .params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .params("phone", phoneNum)
                .params("page", pageNum)
                .execute(new SimpleCallBack<List<PracticeLoveListBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 means there is nothing to show. The text contains "暂无", which
                        // the activity looks for to pick the empty-content image.
                        if (e.getCode() == 202) {
                            // isLoadMore is true unless the page string is exactly "1". For
                            // example, "1" gives false and "3" gives true.
                            presenter.showLoadError("暂无任何内容！", !pageNum.equals("1"));
                        } else {
                            presenter.showLoadError("请求出错，请重新获取！", !pageNum.equals("1"));
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeLoveListBean> practiceLoveListBeans) {
                        // A null or empty list is handled like code 202, using the same "暂无" text.
                        // On a later page, the activity then only stops the load-more footer.
                        if (practiceLoveListBeans != null && practiceLoveListBeans.size() > 0) {
                            presenter.showOrders(practiceLoveListBeans, !pageNum.equals("1"));
                        } else {
                            presenter.showLoadError("暂无任何内容！", !pageNum.equals("1"));
                        }
                    }
                });
    }
}
