package com.elledor.module_practice.ordernew.love.detail.vol;

import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerBean;

import java.util.List;

/**
 * 志愿者选择
 */
public interface PracticeVolSelectContract {
    /**
     * Screen side of the volunteer picker. isLoadMore is true for any page other than 1, so a
     * first-load result can be told apart from an appended page.
     */
    interface PracticeVolSelectView {
        /**
         * 展示错误信息
         *
         * @param msg
         */
        void showMessage(String msg, boolean isLoadMore);

        /**
         * 加载志愿者列表
         *
         * @param volunteers
         */
        void showList(List<PracticeVolunteerBean> volunteers, boolean isLoadMore);
    }

    /**
     * Sits between view and model. The model reports back through showMessage and showList, which
     * are passed on unchanged.
     */
    interface PracticeVolSelectPresenter {
        /**
         * 获取志愿者列表
         *
         * @param orgId
         * @param orderId
         * @param page
         */
        void loadVolunteers(String orgId, String orderId, int page);

        /**
         * 展示错误信息
         *
         * @param msg
         */
        void showMessage(String msg, boolean isLoadMore);

        /**
         * 加载志愿者列表
         *
         * @param volunteers
         */
        void showList(List<PracticeVolunteerBean> volunteers, boolean isLoadMore);
    }

    /**
     * Only starts a request; results come back through the presenter, not as a return value.
     */
    interface PracticeVolSelectModel {
        /**
         * 获取志愿者列表
         *
         * @param orgId
         * @param orderId
         * @param page
         */
        void loadVolunteers(String orgId, String orderId, int page);
    }
}
