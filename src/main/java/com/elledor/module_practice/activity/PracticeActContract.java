/*
 * Defines the three roles of the activity-list screen: the view shows a page or an error, the
 * presenter takes both calls from the model and passes them on, and the model fetches one page.
 */
package com.elledor.module_practice.activity;

import com.elledor.webtv.commonlib.entity.civilized.PracticeAcitivityBean;

import java.util.List;

/**
 * 机构的活动（服务项目）列表：model 取一页，presenter 原样转给 view。page 为 "1" 时是第一页。
 */
public interface PracticeActContract {
    interface PracticeActView {
        void showList(List<PracticeAcitivityBean> list, boolean isLoadMore);

        void showError(String error, boolean isLoadMore);
    }

    interface PracticeActPresenter {
        void loadList(String orgId, int type, String key, String page);

        void showList(List<PracticeAcitivityBean> list, boolean isLoadMore);

        void showError(String error, boolean isLoadMore);
    }

    interface PracticeActModel {
        void loadList(String orgId, int type, String key, String page);
    }
}
