/*
 * Declares the three-layer contract for volunteer sign-up: the view displays results, the
 * presenter forwards user requests and receives results, and the model makes the network calls.
 * Requests pass from view to presenter to model. Each model call reports back through the
 * presenter's show methods, whose signatures mirror the view's.
 */
package com.elledor.module_practice.volunteer.sign;

import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeSignBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeSignTagBean;

import java.util.List;

public interface PracticeVolunteerSignContract {

    interface PracticeVolunteerSignView {
        void showError(String message);
        void showOption(PracticeSignBean body);
        /**
         * contracts may be null: the model sends null with a fixed message on failures, and a
         * parsed list with the server's message for codes 305 and 306.
         */
        void showContract(List<PracticeVolunteerSignFragment.ContractBean> contracts, String message);
        void showSuccess(String body);
        void showOrgs(List<PracticeListBean> body);
        void showOrgMessage(String message);
        void showTags(List<PracticeSignTagBean> body);
        void showTagError(String message);
        void showUpToken(UpTokenBean upTokenBean, boolean isCommit);
        void showUpTokenError(boolean isCommit);
    }

    interface PracticeVolunteerSignPresenter {

        void showError(String message);

        void showOption(PracticeSignBean body);

        void showTags(List<PracticeSignTagBean> body);

        void showOrgs(List<PracticeListBean> body);

        void showSuccess(String body);

        void loadOrgs(String instId);

        void loadOption();

        void loadTags();

        /**
         * Sixteen strings, each sent as a form parameter of the same name. They are positional, so
         * callers must keep this exact order.
         */
        void submitSign(String sex, String permanentAddress, String politicalFace, String name, String phone, String logo, String tagIds, String orgIds, String orgName, String orgDes, String orgInsId, String orgType, String orgCon, String workAddress, String age, String residentialAddress);

        /**
         * The flag comes back unchanged with whichever of showUpToken or showUpTokenError follows.
         */
        void getUpToken(boolean isCommit);

        void showContract(List<PracticeVolunteerSignFragment.ContractBean> contracts, String message);

        void showUpToken(UpTokenBean body, boolean isCommit);

        void showUpTokenError(boolean isCommit);

        void showOrgMessage(String message);

        void showTagError(String message);

        /**
         * Joins an activity by actId rather than registering a volunteer. The model answers
         * through showSuccess on code 200 and through showContract otherwise.
         */
        void joinActivity(String name, String phone, String team, String actId);
    }

    interface PracticeVolunteerSignModel {

        void loadOption();

        void loadOrgs(String instId);

        void loadTags();

        void joinActivity(String name, String phone, String team, String actId);

        void submitSign(String sex, String permanentAddress, String politicalFace, String name, String phone, String logo, String tagIds, String orgIds, String orgName, String orgDes, String orgInsId, String orgType, String orgCon, String workAddress, String age, String residentialAddress);

        void getUpToken(boolean isCommit);
    }
}
