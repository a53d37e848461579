/*
 * Declares the view, model and presenter roles of the score-record list, where each page request
 * also carries the user's phone.
 */
package com.elledor.module_practice.ordernew.love.score;

import com.elledor.webtv.commonlib.entity.civilized.PracticeShowScoreBean;

import java.util.List;

public interface PracticeShowScoreContract {
    public interface PracticeShowScorePresenter{
        void showError(String errMsg, boolean isLoadMore);
        void loadPage(String phone, int page);
        void showData(List<PracticeShowScoreBean> items, boolean isLoadMore);
    }

    public interface PracticeShowScoreModel{
        /**
         * The model passes false for the load-more flag on page 1 and true for every other page.
         */
        void loadPage(String phone, int page);
    }

    public interface PracticeShowScoreView{
        void showError(String errMsg, boolean isLoadMore);
        void showData(List<PracticeShowScoreBean> items, boolean isLoadMore);
    }
}
