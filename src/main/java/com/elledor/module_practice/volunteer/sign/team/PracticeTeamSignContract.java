/*
 * Defines the view, presenter and model roles of the team sign-up screen and the calls between
 * them. The view asks the presenter for sign info, an upload token or a submission. The presenter
 * passes these to the model with the same arguments. The model reports back through the
 * presenter's show and callback methods, which mirror the view's. The isCommit flag travels with a
 * token request and comes back in onUpTokenReceived or onUploadFailed, so a reply can be matched
 * to its request.
 */
package com.elledor.module_practice.volunteer.sign.team;

import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeTeamSignBean;

import java.util.List;

public interface PracticeTeamSignContract {

    interface PracticeTeamSignView {
        void showLoadError(String msg);

        void showSubmitSuccess(String msg);

        void showSignInfo(PracticeTeamSignBean signBean);

        void showError(String msg);

        void showInstitutions(List<PracticeListBean> list);

        void onUpTokenReceived(UpTokenBean tokenBean, boolean isCommit);

        void onUploadFailed(boolean isCommit);
    }

    interface PracticeTeamSignPresenter {

        void getSignInfo(String instId);

        void getUpToken(boolean isCommit);

        /**
         * Fourteen String parameters in a fixed order that the presenter and model repeat; a
         * swapped pair still compiles.
         */
        void submitSign(String vicePhone, String viceName, String captainName, String captainPhone, String region, String lon, String lat, String name, String institutionId, String introduction, String images, String typeIds, String userId, String cId);

        void showLoadError(String msg);

        void showSignInfo(PracticeTeamSignBean signBean);

        void showSubmitSuccess(String msg);

        void showError(String msg);

        void onUpTokenReceived(UpTokenBean tokenBean, boolean isCommit);

        void onUploadFailed(boolean isCommit);
    }

    interface PracticeTeamSignModel {

        void getSignInfo(String instId);

        void getUpToken(boolean isCommit);

        void submitSign(String vicePhone, String viceName, String captainName, String captainPhone, String region, String lon, String lat, String name, String institutionId, String introduction, String images, String typeIds, String userId, String cId);
    }
}
