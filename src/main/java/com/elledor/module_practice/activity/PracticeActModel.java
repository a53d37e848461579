/*
 * Fetches one page of an organization's activities over HTTP and reports the outcome to the
 * presenter. Each callback passes isLoadMore as true unless page equals "1".
 */
package com.elledor.module_practice.activity;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeAcitivityBean;

import java.util.List;

public class PracticeActModel implements PracticeActContract.PracticeActModel {
    private PracticeActPresenter presenter;

    PracticeActModel(PracticeActPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadList(String orgId, int type, String key, final String page) {
        EasyHttp.get(PracticeUrl.actListByOrgUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("orgId", orgId)
                .params("type", type + "")
                .params("key", key)
                .params("page", page)
                .execute(new SimpleCallBack<List<PracticeAcitivityBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 is treated like an empty result. It gets the same empty-content
                        // text as an empty list, and the fragment recognises that text by "暂无".
                        if (e.getCode() == 202) {
                            presenter.showError("暂无任何内容！", !page.equals("1"));
                        } else {
                            presenter.showError("获取失败，请稍后再试！", !page.equals("1"));
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeAcitivityBean> list) {
                        // A null or empty list becomes the empty-content error, so showList only
                        // ever receives at least one item.
                        if (list != null && list.size() > 0) {
                            presenter.showList(list, !page.equals("1"));
                        } else {
                            presenter.showError("暂无任何内容！", !page.equals("1"));
                        }
                    }
                });
    }
}
