package com.elledor.module_practice.ordernew.love.detail;

import com.elledor.webtv.commonlib.entity.civilized.PracticeIsVolunteerBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeTeamBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerDetailBean;

import java.util.List;

/**
 * Groups the view, model and presenter interfaces of the detail screen. Most view callbacks also
 * appear on the presenter with the same signature.
 */
public interface PracticeLoveDetailContract {
    /**
     * Every method is void and only receives data to display.
     */
    interface PracticeLoveDetailView{
        void showLoveDetail(PracticeLoveListBean practiceLoveListBean);

        void showVolunteerDetail(PracticeVolunteerDetailBean practiceVolunteerDetailBean);

        void showAddress(String address);

        void showPersonNum(String personNum);

        void showTitle(String title);

        void showContact(String contact);

        void showDate(String date);

        /**
         * status is an int code, while the other show methods take strings that are ready to
         * display.
         */
        void showStatus(int status);

        void showTypeName(String typeName);

        void showMessage(String message);

        void showVolunteerCheck(PracticeIsVolunteerBean practiceIsVolunteerBean);

        void showSignResult(String signResult);

        void showJoinResult(String joinResult);

        void hideLoading();

        void showEmpty();

        void showTeams(List<PracticeTeamBean> practiceTeamBeans);
    }
    /**
     * Every call returns void, so no result comes back to the caller directly.
     */
    interface PracticeLoveDetailModel{

        void applyJoin(String userId,String instId,String volId);


        void loadVolunteers(String volId,String teamId);


        void updateStatus( int statusType, String id);


        void loadDetail(String practiceId);

        void loadAcceptors(String practiceId);

        /**
         * score is passed as a String. signIn takes the same three arguments in the same order.
         */
        void submitAssessment(String practiceId,String userId,String score);

        void loadTeam(String practiceId);

        void joinTeam(String practiceId,String userId);

        /**
         * Same parameter shape as submitAssessment: practiceId, userId, score.
         */
        void signIn(String practiceId,String userId,String score);

    }
    /**
     * request methods start work, and show methods mirror the view callbacks one for one.
     */
    interface PracticeLoveDetailPresenter{

        void requestVolunteers(String volId,String teamId);

        void requestApply(String userId,String instId,String volId);


        /**
         * Takes the same (statusType, id) pair as the model's updateStatus.
         */
        void updateStatus(int statusType, String id);

        void showContact(String contact);

        void showVolunteerDetail(PracticeVolunteerDetailBean practiceVolunteerDetailBean);

        void showAddress(String address);

        void showPersonNum(String personNum);

        void showTitle(String title);

        void showDate(String date);

        void showStatus(int status);

        void showTypeName(String typeName);

        void showMessage(String message);

        void requestDetail(String practiceId);

        void requestAcceptors(String practiceId);

        void requestAssessment(String practiceId, String userId, String score);

        void requestTeam(String practiceId);

        void requestJoin(String practiceId, String userId);

        void requestSign(String practiceId, String userId, String score);

        void showVolunteerCheck(PracticeIsVolunteerBean practiceIsVolunteerBean);

        void showSignResult(String signResult);

        void showJoinResult(String joinResult);

        void showEmpty();

        void showTeams(List<PracticeTeamBean> practiceTeamBeans);


        void showLoveDetail(PracticeLoveListBean practiceLoveListBean);

        void hideLoading();
    }
}
