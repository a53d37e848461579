package com.elledor.module_practice.newhome;

import com.elledor.webtv.commonlib.entity.civilized.PracticeHomeMenuListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeIsVolunteerBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveHomeBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeNewHomeBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerDetailBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeWarnBean;
import com.elledor.webtv.commonlib.entity.news.NewsBean;

import java.util.List;

/**
 * @Description: 文明实践首页契约接口
 */
public interface PracticeNewHomeContract {
    //契约view接口
    interface PracticeNewHomeView {
        //显示菜单列表
        void showMenuList(PracticeHomeMenuListBean menuList);

        //显示关爱之家数据
        void showLoveHome(PracticeLoveHomeBean loveHome);

        //显示新闻列表
        void showNewsList(List<NewsBean> newsBeanList);

        //显示错误信息
        void showError(String error);

        //显示志愿者信息
        void showIsVolunteer(PracticeIsVolunteerBean isVolunteer);

        //显示提醒
        void showWarnList(List<PracticeWarnBean> warnLists);

        //显示首页数据
        void showNewHome(PracticeNewHomeBean newHome);

        /**
         * Same signature as hideContent in the presenter contract; keep the two in step.
         */
        void hideContent();

        //显示志愿者详细信息
        void showVolunteerDetail(PracticeVolunteerDetailBean detail);

        /**
         * Same signature as hideLoading in the presenter contract; keep the two in step.
         */
        void hideLoading();
    }

    //契约P层接口
    interface PracticeNewHomePresenter {
        //获取菜单列表
        void loadMenuList();

        //显示菜单列表
        void showMenuList(PracticeHomeMenuListBean menuList);

        //获取关爱之家数据
        void loadLoveHome(String civilUserId);

        //显示关爱之家数据
        void showLoveHome(PracticeLoveHomeBean loveHome);

        //获取新闻列表
        void loadNewsList(String categoryId);

        //显示新闻列表
        void showNewsList(List<NewsBean> newsBeanList);

        //显示错误信息
        void showError(String error);

        //获取首页数据
        void loadHomeData();

        //获取活动列表
        void loadActivityList(String type, String activityType);

        //获取志愿者信息
        void loadVolunteerList(String type, String userOpenId);

        //显示志愿者信息
        void showIsVolunteer(PracticeIsVolunteerBean isVolunteer);

        //获取提醒
        void loadWarnList(String openId);

        //显示提醒
        void showWarnList(List<PracticeWarnBean> warnLists);

        //显示首页数据
        void showNewHome(PracticeNewHomeBean newHome);

        /**
         * This method and the show methods above mirror the view contract one to one, so a new
         * view callback needs a matching entry here.
         */
        void hideContent();
        //显示志愿者详细信息
        void showVolunteerDetail(PracticeVolunteerDetailBean detail);
        /**
         * Mirrors hideLoading in the view contract.
         */
        void hideLoading();
    }

    //契约M层接口
    interface PracticeNewHomeModel {
        //获取菜单列表
        void loadMenuList();

        //获取关爱之家数据
        void loadLoveHome(String civilUserId);

        //获取新闻列表
        void loadNewsList(String categoryId);

        //获取首页数据
        void loadHomeData();

        //获取志愿者信息
        void loadVolunteerList(String type, String userOpenId);

        //获取活动列表
        void loadActivityList(String type, String activityType);

        //获取提醒
        void loadWarnList(String id);
    }
}
