/*
 * Defines the MVP contracts for the points shop. The view receives messages and volunteer status
 * or detail beans, model and presenter both expose loadData and fetchStatus, and the presenter
 * also declares the same result callbacks that the view has.
 */
package com.elledor.module_practice.score.shop;

import com.elledor.webtv.commonlib.entity.civilized.PracticeIsVolunteerBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerDetailBean;

/**
 * 功能：积分商城的接口
 */
public interface PracticeScoreShopContract {
    /**
     * view接口
     */
    interface PracticeScoreShopView {
        void showMessage(String message);

        /**
         * The activity accepts a null bean here and treats it as status 0.
         */
        void onVolunteerStatus(PracticeIsVolunteerBean bean);

        void onVolunteerDetail(PracticeVolunteerDetailBean bean);
    }

    /**
     * model接口
     */
    interface PracticeScoreShopModel {
        /**
         * loadData takes the volunteer id, fetchStatus the phone number.
         */
        void loadData(String volunteerId);

        void fetchStatus(String phone);
    }

    /**
     * presenter接口
     */
    interface PracticeScoreShopPresenter {
        void showMessage(String message);

        void loadData(String volunteerId);

        /**
         * The activity passes the user name from CommonUtils as this argument.
         */
        void fetchStatus(String phone);

        void onVolunteerStatus(PracticeIsVolunteerBean bean);

        void onVolunteerDetail(PracticeVolunteerDetailBean bean);
    }
}
