/*
 * Fetches one page of exchange records for the current site and hands the outcome to the presenter
 * as either rows or an error message. Each result carries a load-more flag that is true for any
 * page other than 1.
 */
package com.elledor.module_practice.ordernew.love.reward;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeRewardBean;

import java.util.List;

public class PracticeRewardModel implements PracticeRewardContract.PracticeRewardModel{
    private PracticeRewardPresenter presenter;

    public PracticeRewardModel(PracticeRewardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadPage(final int page) {
        // Site id and page are sent as string query parameters; the site id is read from
        // CommonUtils at call time.
        EasyHttp.get(PracticeUrl.shopExcListBySiteUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("page", page + "")
                .execute(new SimpleCallBack<List<PracticeRewardBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        int errCode = e.getCode();
                        // Code 202 is reported with the same empty-content text as an empty list,
                        // so the view shows the empty picture instead of an error.
                        if (errCode == 202) {
                            presenter.showError("暂无任何内容！", page != 1);
                        } else {
                            presenter.showError("请求出错，请重新获取！", page != 1);
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeRewardBean> practiceRewardBeans) {
                        // A null or empty list is treated as no content rather than success, so
                        // showData never receives an empty list and page is not advanced.
                        if (practiceRewardBeans != null && practiceRewardBeans.size() > 0) {
                            presenter.showData(practiceRewardBeans, page != 1);
                        } else {
                            presenter.showError("暂无任何内容！", page != 1);
                        }
                    }
                });
    }
}
