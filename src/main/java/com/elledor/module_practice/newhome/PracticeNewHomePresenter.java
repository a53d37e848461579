/*
 * Mediates between the home screen view and its network model. Each load call goes straight to the
 * model. Each show or hide call that comes back from the model's callbacks goes straight to the
 * view. The presenter builds its own model in the constructor and hands it a reference to itself,
 * so the two stay paired for their lifetime. Nothing is cached or changed in between, so null and
 * empty results reach the view exactly as the model produced them.
 */
package com.elledor.module_practice.newhome;

import com.elledor.webtv.commonlib.entity.civilized.PracticeHomeMenuListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeIsVolunteerBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveHomeBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeNewHomeBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerDetailBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeWarnBean;
import com.elledor.webtv.commonlib.entity.news.NewsBean;

import java.util.List;

public class PracticeNewHomePresenter implements PracticeNewHomeContract.PracticeNewHomePresenter {
    private PracticeNewHomeModel model;
    /**
     * Set once in the constructor and receives every result the model reports.
     */
    private PracticeNewHomeContract.PracticeNewHomeView view;

    PracticeNewHomePresenter(PracticeNewHomeContract.PracticeNewHomeView view){
        this.view = view;
        // Passing this lets the model's callbacks return results through the show and hide methods
        // below.
        this.model = new PracticeNewHomeModel(this);
    }

    @Override
    public void showNewsList(List<NewsBean> homeNewsBeans) {
        view.showNewsList(homeNewsBeans);
    }

    @Override
    public void hideNewsList() {
        view.hideNewsList();
    }

    @Override
    public void hideLoveHome() {
        view.hideLoveHome();
    }

    @Override
    public void showError(String msg) {
        // The model calls this only when the home data request fails.
        view.showError(msg);
    }

    @Override
    public void loadNewsList(String columnCode) {
        model.loadNewsList(columnCode);
    }

    @Override
    public void loadHomeData(String volId, String phone) {
        model.loadHomeData(volId, phone);
    }

    @Override
    public void loadVolunteerDetail(String volId) {
        model.loadVolunteerDetail(volId);
    }

    @Override
    public void loadMenuList() {
        model.loadMenuList();
    }


    @Override
    public void loadIsVolunteer(String phone) {
        model.loadIsVolunteer(phone);
    }

    @Override
    public void loadLoveHome(String phone, String volId) {
        // The arguments are passed on in the same phone, volId order that the model expects.
        model.loadLoveHome(phone, volId);
    }

    @Override
    public void loadWarnList() {
        model.loadWarnList();
    }


    @Override
    public void showIsVolunteer(PracticeIsVolunteerBean practiceIsVolunteerBean) {
        // Receives null when the volunteer check request fails.
        view.showIsVolunteer(practiceIsVolunteerBean);
    }

    @Override
    public void showWarnList(List<PracticeWarnBean> practiceWarnBeans) {
        // Receives null when the warning request fails, as opposed to an empty list from a
        // successful one.
        view.showWarnList(practiceWarnBeans);
    }

    @Override
    public void showNewHome(PracticeNewHomeBean practiceNewHomeBean) {
        view.showNewHome(practiceNewHomeBean);
    }

    @Override
    public void showVolunteerDetail(PracticeVolunteerDetailBean practiceVolunteerDetailBean) {
        view.showVolunteerDetail(practiceVolunteerDetailBean);
    }

    @Override
    public void showMenuList(PracticeHomeMenuListBean practiceHomeMenuListBean) {
        view.showMenuList(practiceHomeMenuListBean);
    }

    @Override
    public void showLoveHome(PracticeLoveHomeBean practiceLoveHomeBeans) {
        view.showLoveHome(practiceLoveHomeBeans);
    }
}
