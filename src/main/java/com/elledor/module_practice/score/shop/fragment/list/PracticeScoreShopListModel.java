/*
 * Fetches the shop's tag list for the current site with a GET request. It reports the outcome to
 * the presenter given in the constructor, either as a list of tags or as a message to show.
 */
package com.elledor.module_practice.score.shop.fragment.list;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeShopTagBean;

import java.util.List;

public class PracticeScoreShopListModel implements PracticeScoreShopListContract.PracticeScoreShopListModel {

    private PracticeScoreShopListPresenter presenter;

    public PracticeScoreShopListModel(PracticeScoreShopListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadTags() {
        // The site id comes from the shared CommonUtils instance and is sent as a string.
        EasyHttp.get(PracticeUrl.shopItemTypeListUrl)
                .params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .execute(new SimpleCallBack<List<PracticeShopTagBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 maps to a message containing "暂无", which the activity shows
                        // with the empty-content image. Every other error code gets the general
                        // failure text.
                        if(e.getCode() == 202){
                            presenter.showError("暂无任何内容！");
                        }else {
                            presenter.showError("请求出错，请稍后再试！");
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeShopTagBean> practiceShopTagBeans) {
                        // The list is passed on unchanged, including when it is empty.
                        presenter.showTags(practiceShopTagBeans);
                    }
                });
    }
}
