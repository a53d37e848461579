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
         * Same signature as hideLoveHome in the presenter contract; keep the two in step.
         */
        void hideLoveHome();

        //显示志愿者详细信息
        void showVolunteerDetail(PracticeVolunteerDetailBean detail);

        /**
         * Same signature as hideNewsList in the presenter contract; keep the two in step.
         */
        void hideNewsList();
    }

    //契约P层接口
    interface PracticeNewHomePresenter {
        //获取菜单列表
        void loadMenuList();

        //显示菜单列表
        void showMenuList(PracticeHomeMenuListBean menuList);

        //获取关爱之家数据
        void loadLoveHome(String phone, String volId);

        //显示关爱之家数据
        void showLoveHome(PracticeLoveHomeBean loveHome);

        //获取新闻列表
        void loadNewsList(String categoryId);

        //显示新闻列表
        void showNewsList(List<NewsBean> newsBeanList);

        //显示错误信息
        void showError(String error);

        //获取首页数据
        void loadHomeData(String volId, String phone);

        //获取志愿者详细信息
        void loadVolunteerDetail(String volId);

        //获取志愿者信息
        void loadIsVolunteer(String phone);

        //显示志愿者信息
        void showIsVolunteer(PracticeIsVolunteerBean isVolunteer);

        //获取提醒
        void loadWarnList();

        //显示提醒
        void showWarnList(List<PracticeWarnBean> warnLists);

        //显示首页数据
        void showNewHome(PracticeNewHomeBean newHome);

        /**
         * This method and the show methods above mirror the view contract one to one, so a new
         * view callback needs a matching entry here.
         */
        void hideLoveHome();
        //显示志愿者详细信息
        void showVolunteerDetail(PracticeVolunteerDetailBean detail);
        /**
         * Mirrors hideNewsList in the view contract.
         */
        void hideNewsList();
    }

    //契约M层接口
    interface PracticeNewHomeModel {
        //获取菜单列表
        void loadMenuList();

        //获取关爱之家数据
        void loadLoveHome(String phone, String volId);

        //获取新闻列表
        void loadNewsList(String categoryId);

        //获取首页数据
        void loadHomeData(String volId, String phone);

        //获取志愿者信息
        void loadIsVolunteer(String phone);

        //获取志愿者详细信息
        void loadVolunteerDetail(String volId);

        //获取提醒
        void loadWarnList();
    }
}
