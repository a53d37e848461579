/*
 * Links the paged list view to its model: loadPage goes to the model, and the model's results go
 * straight back to the view along with the load-more flag. It holds no state besides the two
 * references.
 */
package com.elledor.module_practice.score.shop.fragment.list.fragment;

import com.elledor.webtv.commonlib.entity.civilized.PracticeShopListBean;

import java.util.List;

public class PracticeScoreShopListPresenter implements PracticeScoreShopListContract.PracticeScoreShopListPresenter {

    private PracticeScoreShopListContract.PracticeScoreShopListView view;
    private PracticeScoreShopListModel model;

    public PracticeScoreShopListPresenter(PracticeScoreShopListContract.PracticeScoreShopListView view) {
        this.view = view;
        // The model is given this presenter, so its callbacks come back here rather than going to
        // the view directly.
        this.model = new PracticeScoreShopListModel(this);
    }

    @Override
    public void showLoadError(String error, boolean isLoadMore) {
        view.showLoadError(error, isLoadMore);
    }

    @Override
    public void showShopList(List<PracticeShopListBean> shops, boolean isLoadMore) {
        view.showShopList(shops, isLoadMore);
    }

    @Override
    public void loadPage(String page, int typeId) {
        model.loadPage(page, typeId);
    }
}
