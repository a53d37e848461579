/*
 * Declares the three roles of the rank screen. The view receives results, the presenter both
 * starts loads and relays results, and the model only starts loads.
 */
package com.elledor.module_practice.ranknew.ins;

import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;

import java.util.List;

public interface PracticeInsRankContract {
    interface PracticeInsRankView {
        void showLoadResult(String msg, boolean isLoad);

        void showList(List<PracticeListBean> list, boolean isLoad);
    }

    /**
     * Mirrors the view's two methods so the model can report results through the presenter without
     * touching the activity.
     */
    interface PracticeInsRankPresenter {
        void loadPracticeList(int sort, String page, int type);

        void showLoadResult(String msg, boolean isLoad);

        void showList(List<PracticeListBean> list, boolean isLoad);
    }

    interface PracticeInsRankModel {
        void loadPracticeList(int sort, String page, int type);
    }
}
