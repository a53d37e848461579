/*
 * Links the tag view to its model: loadTags goes to the model, and the model's results go straight
 * back to the view. It holds no state besides those two references.
 */
package com.elledor.module_practice.score.shop.fragment.list;

import com.elledor.webtv.commonlib.entity.civilized.PracticeShopTagBean;

import java.util.List;

public class PracticeScoreShopListPresenter implements PracticeScoreShopListContract.PracticeScoreShopListPresenter {

    private PracticeScoreShopListContract.PracticeScoreShopListView view;
    private PracticeScoreShopListModel model;

    public PracticeScoreShopListPresenter(PracticeScoreShopListContract.PracticeScoreShopListView view) {
        this.view = view;
        // The model is given this presenter, so its callbacks come back here.
        this.model = new PracticeScoreShopListModel(this);
    }

    @Override
    public void showTags(List<PracticeShopTagBean> tags) {
        view.showTags(tags);
    }

    @Override
    public void showError(String error) {
        view.showError(error);
    }

    @Override
    public void loadTags() {
        model.loadTags();
    }
}
