/*
 * Declares the three roles of the order-detail screen: a view with display callbacks, a model with
 * requests, and a presenter that carries both. Every model method returns void, so results can
 * come back only through callbacks. Each view callback has a same-named presenter method, through
 * which the model's results can be passed on. Request names match between model and presenter,
 * except that the model's applyJoin is requestApply in the presenter.
 */
package com.elledor.module_practice.ordernew.love.detail;

import com.elledor.webtv.commonlib.entity.civilized.PracticeIsVolunteerBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeTeamBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerDetailBean;

import java.util.List;

public interface PracticeLoveDetailContract {
    /**
     * Display callbacks for the detail screen; each request kind reports failure through its own
     * message method, such as showApplyError or showJoinError.
     */
    interface PracticeLoveDetailView{
        void showLoveDetail(PracticeLoveListBean practiceLoveListBean);

        void showVolunteerDetail(PracticeVolunteerDetailBean practiceVolunteerDetailBean);

        void showAssessResult(String message);

        void showTeamsError(String message);

        void showApplySuccess(String message);

        void showRemoveError(String message);

        void showApplyError(String message);

        /**
         * Receives the id in the same int form that removeVolunteer takes.
         */
        void showVolunteerRemoved(int volId);

        void showAddError(String message);

        void showMessage(String message);

        void showVolunteerCheck(PracticeIsVolunteerBean practiceIsVolunteerBean);

        void showJoinError(String message);

        void showTakeOrderError(String message);

        void showTakeOrderSuccess();

        void showAddSuccess();

        void showTeams(List<PracticeTeamBean> practiceTeamBeans);
    }
    /**
     * Request side; none of these methods returns a value.
     */
    interface PracticeLoveDetailModel{

        void applyJoin(String userId,String instId,String volId);


        void addVolunteers(String orderId,String volJson);


        /**
         * The only request that takes the volunteer id as an int; every other one takes it as a
         * String.
         */
        void removeVolunteer(int volId, String orderId);


        void getVolunteerDetail(String volId);

        void getTeams(String volId);

        void takeOrder(String volId,String orderId,String orgId);

        void checkVolunteer(String phone);

        void getLoveDetail(String orderId,String volId);

        void assessOrder(String orderId,String evaluate,String evaluateStatus);

    }
    /**
     * Carries both roles: the requests the view can make and callbacks mirroring each view method.
     */
    interface PracticeLoveDetailPresenter{

        void addVolunteers(String orderId,String volJson);

        /**
         * Takes the same three arguments, in the same order, as the model's applyJoin.
         */
        void requestApply(String userId,String instId,String volId);


        void removeVolunteer(int volId, String orderId);

        void showRemoveError(String message);

        void showVolunteerDetail(PracticeVolunteerDetailBean practiceVolunteerDetailBean);

        void showAssessResult(String message);

        void showTeamsError(String message);

        void showApplySuccess(String message);

        void showApplyError(String message);

        void showVolunteerRemoved(int volId);

        void showAddError(String message);

        void showMessage(String message);

        void getVolunteerDetail(String volId);

        void getTeams(String volId);

        void takeOrder(String volId, String orderId, String orgId);

        void checkVolunteer(String phone);

        void getLoveDetail(String orderId, String volId);

        void assessOrder(String orderId, String evaluate, String evaluateStatus);

        void showVolunteerCheck(PracticeIsVolunteerBean practiceIsVolunteerBean);

        void showJoinError(String message);

        void showTakeOrderError(String message);

        void showAddSuccess();

        void showTeams(List<PracticeTeamBean> practiceTeamBeans);


        void showLoveDetail(PracticeLoveListBean practiceLoveListBean);

        void showTakeOrderSuccess();
    }
}
