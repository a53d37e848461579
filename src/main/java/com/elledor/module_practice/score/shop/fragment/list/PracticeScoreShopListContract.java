/*
 * Declares the tag-loading contract: the view calls loadTags on the presenter, the presenter calls
 * the model, and the model reports back through the presenter's showTags or showError.
 */
package com.elledor.module_practice.score.shop.fragment.list;

import com.elledor.webtv.commonlib.entity.civilized.PracticeShopTagBean;

import java.util.List;

public interface PracticeScoreShopListContract {
    interface PracticeScoreShopListModel{
        void loadTags();
    }

    interface PracticeScoreShopListView{
        void showTags(List<PracticeShopTagBean> tags);
        void showError(String error);
    }

    /**
     * Receives model results and passes them on to the view.
     */
    interface PracticeScoreShopListPresenter{
        void showTags(List<PracticeShopTagBean> tags);
        void showError(String error);
        void loadTags();
    }
}
