package com.elledor.module_practice.ordernew.love.fragment;

import com.elledor.webtv.commonlib.entity.civilized.PracticeIsVolunteerBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeTeamBean;

import java.util.List;

/**
 * Contract for the love list fragment. The presenter repeats the view's callbacks so the model
 * reaches the view only through the presenter.
 */
public interface PracticeLoveContract {
    /**
     * Two error paths. PracticeLoveModel calls showFetchError only when loading teams fails; list
     * page failures go to showMessage together with isLoadMore.
     */
    interface PracticeLoveView {
        /**
         * 错误提示框
         *
         * @param msg
         */
        void showFetchError(String msg);

        /**
         * 列表或错误
         *
         * @param msg        错误
         * @param isLoadMore
         */
        void showMessage(String msg, boolean isLoadMore);

        /**
         * 显示爱心超市列表
         *
         * @param contents   数据
         * @param isLoadMore 是否加载更多
         */
        void showList(List<PracticeLoveListBean> contents, boolean isLoadMore);

        /**
         * 获取所在机构列表
         *
         * @param teams 列表数据
         */
        void showTeams(List<PracticeTeamBean> teams, String tag);

        /**
         * 获取志愿者信息结果
         * @param bean
         */
        void showVolunteerInfo(PracticeIsVolunteerBean bean);

        /**
         * 提示框
         * @param msg 提示信息
         */
        void showToast(String msg);

        /**
         * 报名成功
         */
        void onSignUpSuccess();
    }

    /**
     * Load and submit calls go straight to the model, and the show methods and onSignUpSuccess are
     * the model's callbacks. page is a String here, and only exactly "1" counts as the first page.
     */
    interface PracticeLovePresenter {
        /**
         * 错误提示框
         *
         * @param msg
         */
        void showFetchError(String msg);

        /**
         * 报名
         *
         * @param orderId
         * @param volId
         * @param orgId
         */
        void submitSignUp(String orderId, String volId, String orgId);

        /**
         * 列表或错误
         *
         * @param msg        错误
         * @param isLoadMore
         */
        void showMessage(String msg, boolean isLoadMore);

        /**
         * 显示爱心超市列表
         *  @param contents   数据
         * @param isLoadMore 是否加载更多
         */
        void showList(List<PracticeLoveListBean> contents, boolean isLoadMore);

        /**
         * 获取所在机构列表
         *
         * @param volId
         * @param tag
         */
        void loadTeams(String volId, String tag);

        /**
         * 获取爱心超市列表
         *
         * @param sub      sub
         * @param status   状态
         * @param key      搜索内容
         * @param page     页数
         * @param volId    志愿者id
         */
        void loadLoveList(String sub, String status, String key, String page, String volId);

        /**
         * 获取志愿者信息
         * @param phone 手机号
         */
        void loadVolunteerInfo(String phone);

        /**
         * 获取所在机构列表
         *
         * @param teams 列表数据
         */
        void showTeams(List<PracticeTeamBean> teams, String tag);

        /**
         * 获取志愿者信息结果
         * @param bean 信息结果
         */
        void showVolunteerInfo(PracticeIsVolunteerBean bean);

        /**
         * 提示框
         * @param msg 提示信息
         */
        void showToast(String msg);

        /**
         * 报名成功
         */
        void onSignUpSuccess();
    }

    /**
     * Every call is asynchronous and reports only through the presenter. loadTeams returns tag
     * unchanged with its result so the caller can match a response to its request.
     * loadVolunteerInfo reports null on failure instead of an error message.
     */
    interface PracticeLoveModel {
        /**
         * 报名
         *
         * @param orderId
         * @param volId
         * @param orgId
         */
        void submitSignUp(String orderId, String volId, String orgId);

        /**
         * 获取所在机构列表
         *
         * @param volId
         * @param tag
         */
        void loadTeams(String volId, String tag);

        /**
         * 获取爱心超市列表
         *
         * @param sub      sub
         * @param status   状态
         * @param key      搜索内容
         * @param page     页数
         * @param volId    志愿者id
         */
        void loadLoveList(String sub, String status, String key, String page, String volId);

        /**
         * 获取志愿者信息
         * @param phone 手机号
         */
        void loadVolunteerInfo(String phone);
    }
}
