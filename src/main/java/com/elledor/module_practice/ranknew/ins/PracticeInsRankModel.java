/*
 * Fetches one page of the unit ranking over HTTP and reports the outcome to the presenter. All
 * four query values are sent as strings, including the site id from CommonUtils. Every outcome
 * carries isLoad, which is true for any page other than "1"; the activity uses it to choose
 * between refreshing and appending.
 */
package com.elledor.module_practice.ranknew.ins;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;

import java.util.List;

public class PracticeInsRankModel implements PracticeInsRankContract.PracticeInsRankModel {
    private PracticeInsRankPresenter presenter;

    PracticeInsRankModel(PracticeInsRankPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadPracticeList(int sort, final String page, int type) {
        EasyHttp.get(PracticeUrl.insRankAllListUrl)
                .params("type", type + "")
                .params("sort", sort + "")
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("page", page)
                .execute(new SimpleCallBack<List<PracticeListBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Error code 202 is treated as an empty result and gets the same empty
                        // text as an empty list; any other error gets the failure text.
                        if (e.getCode() == 202) {
                            presenter.showLoadResult("暂无任何实践单位！", !page.equals("1"));
                        } else {
                            presenter.showLoadResult("获取列表失败，请重新尝试！", !page.equals("1"));
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeListBean> list) {
                        // A null or empty list is reported as a load result, not as a list, so
                        // showList never receives an empty page. On page "1" the screen shows the
                        // empty state; on a later page only the footer stops.
                        if (list == null || list.size() <= 0) {
                            presenter.showLoadResult("暂无任何实践单位！", !page.equals("1"));
                        } else {
                            presenter.showList(list, !page.equals("1"));
                        }
                    }
                });
    }
}
