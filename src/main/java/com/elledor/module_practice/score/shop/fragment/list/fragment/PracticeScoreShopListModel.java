/*
 * Fetches one page of shop items for a type and the current site with a GET request. It turns
 * every outcome into a call on the presenter, marking it as a load-more whenever the page is not
 * "1".
 */
package com.elledor.module_practice.score.shop.fragment.list.fragment;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeShopListBean;

import java.util.List;

public class PracticeScoreShopListModel implements PracticeScoreShopListContract.PracticeScoreShopListModel {

    private PracticeScoreShopListPresenter presenter;

    public PracticeScoreShopListModel(PracticeScoreShopListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadPage(String page, int typeId) {
        // siteId, page and typeId are all sent as strings, and typeId 0 is sent as "0".
        EasyHttp.get(PracticeUrl.shopListUrl)
                .params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .params("page", page)
                .params("typeId", "" + typeId)
                .execute(new SimpleCallBack<List<PracticeShopListBean>>() {

                    @Override
                    public void onError(ApiException e) {
                        // Code 202 and an empty page both produce "暂无更多内容". On page 1, the
                        // fragment shows that text with the empty-content image; on a later page,
                        // it shows it as a toast.
                        if(e.getCode() == 202){
                            presenter.showLoadError("暂无更多内容", !page.equals("1"));
                        }else {
                            presenter.showLoadError("获取失败，请稍后再试！", !page.equals("1"));
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeShopListBean> practiceShopListBeans) {
                        // A null or empty list counts as a failure, so showShopList always
                        // receives at least one item and the page counter only advances when
                        // something arrived.
                        if(practiceShopListBeans != null && practiceShopListBeans.size() > 0){
                            presenter.showShopList(practiceShopListBeans, !page.equals("1"));
                        }else {
                            presenter.showLoadError("暂无更多内容", !page.equals("1"));
                        }
                    }
                });
    }
}
