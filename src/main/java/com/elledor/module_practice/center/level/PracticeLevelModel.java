/*
 * Fetches the tier list for the current site with one GET to volLevelUrl and reports back through
 * the presenter that created it. siteId is sent as a string. A failure becomes one of two
 * messages, and a successful list passes on unchanged.
 */
package com.elledor.module_practice.center.level;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeLevelBean;

import java.util.List;

public class PracticeLevelModel implements PracticeLevelContract.PracticeLevelModel {
    private PracticeLevelPresenter presenter;

    /**
     * Package-private. The presenter passes itself in so the response callbacks can reach the
     * view.
     */
    PracticeLevelModel(PracticeLevelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadLevels() {
        EasyHttp.get(PracticeUrl.volLevelUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .execute(new SimpleCallBack<List<PracticeLevelBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 maps to the no-content message, whose 暂无 text makes the
                        // activity show an empty state. Every other code gets a generic retry
                        // message.
                        switch (e.getCode()) {
                            case 202:
                                presenter.showError("暂无任何内容！");
                                break;
                            default:
                                presenter.showError("获取失败，请重新尝试！");
                                break;
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeLevelBean> practiceLevelBeans) {
                        presenter.showLevels(practiceLevelBeans);
                    }
                });
    }
}
