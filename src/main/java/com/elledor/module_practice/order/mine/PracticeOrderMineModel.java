/*
 * Fetches one page of practice orders from PracticeUrl.orderListUrl, keyed by volunteer ID or by
 * phone number, and reports the result to the presenter. The page string decides whether the
 * result is a fresh load or load-more: "1" gives isMore false and any other value true. Code 202
 * and an empty or null page are both reported as the "no orders" message, and other errors as a
 * generic retry message. The two request methods differ only in the query key.
 */
package com.elledor.module_practice.order.mine;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.civilized.PracticeOrderBean;

import java.util.List;

public class PracticeOrderMineModel implements PracticeOrderMineContract.PracticeOrderMineModel {

    private PracticeOrderMinePresenter presenter;

    public PracticeOrderMineModel(PracticeOrderMinePresenter mPresenter) {
        this.presenter = mPresenter;
    }

    /**
     * 志愿者身份请求点单列表
     *
     * @param volId 志愿者ID
     * @param page  页数
     */
    @Override
    public void requestOrdersByVolId(String volId, final String page) {
        EasyHttp.get(PracticeUrl.orderListUrl)
                .params("volId", volId)
                .params("page", page)
                .execute(new SimpleCallBack<List<PracticeOrderBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 is treated as having no content, not as a failure, so the
                        // activity shows its empty-content image.
                        if (e.getCode() == 202) {
                            presenter.showLoadError("暂无任何点单内容！", !page.equals("1"));
                        } else {
                            presenter.showLoadError("获取出错，请稍后再试！", !page.equals("1"));
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeOrderBean> practiceOrderBeans) {
                        // A null or empty page goes to the error path. On a later page this only
                        // stops the footer, which is how the end of the list is reached.
                        if (practiceOrderBeans != null && practiceOrderBeans.size() > 0) {
                            presenter.showOrders(practiceOrderBeans, !page.equals("1"));
                        } else {
                            presenter.showLoadError("暂无任何点单内容！", !page.equals("1"));
                        }

                    }
                });
    }

    /**
     * 联系人身份请求点单列表
     *
     * @param phone 手机号
     * @param page  页数
     */
    @Override
    public void requestOrdersByPhone(String phone, final String page) {
        // Same flow as requestOrdersByVolId, with the number sent under the "phone" key.
        EasyHttp.get(PracticeUrl.orderListUrl)
                .params("phone", phone)
                .params("page", page)
                .execute(new SimpleCallBack<List<PracticeOrderBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (e.getCode() == 202) {
                            presenter.showLoadError("暂无任何点单内容！", !page.equals("1"));
                        } else {
                            presenter.showLoadError("获取出错，请稍后再试！", !page.equals("1"));
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeOrderBean> practiceOrderBeans) {
                        if (practiceOrderBeans != null && practiceOrderBeans.size() > 0) {
                            presenter.showOrders(practiceOrderBeans, !page.equals("1"));
                        } else {
                            presenter.showLoadError("暂无任何点单内容！", !page.equals("1"));
                        }

                    }
                });
    }
}
