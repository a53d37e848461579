/*
 * Declares the three roles of the exchange-record list: the model fetches one page, the presenter
 * relays requests down and results back up, and the view renders rows or an error state.
 */
package com.elledor.module_practice.ordernew.love.reward;

import com.elledor.webtv.commonlib.entity.civilized.PracticeRewardBean;

import java.util.List;

public interface PracticeRewardContract {
    public interface PracticeRewardPresenter{
        void showError(String errMsg, boolean isLoadMore);
        void showData(List<PracticeRewardBean> items, boolean isLoadMore);
        void loadPage(int page);
    }

    public interface PracticeRewardModel{
        void loadPage(int page);
    }

    public interface PracticeRewardView{
        void showError(String errMsg, boolean isLoadMore);
        void showData(List<PracticeRewardBean> items, boolean isLoadMore);
    }
}
