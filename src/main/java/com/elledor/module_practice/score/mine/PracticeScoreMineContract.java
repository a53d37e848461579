/*
 * Declares the view, presenter and model roles of the volunteer score screen. Requests travel from
 * the presenter to the model, and results travel from the model through the presenter to the view,
 * using the same method names at each step. The isIcon flag given to fetchUpToken is passed
 * unchanged into both token callbacks, so the receiver can tell which request the answer belongs
 * to.
 */
package com.elledor.module_practice.score.mine;

import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerDetailBean;

public interface PracticeScoreMineContract {
    interface PracticeScoreMineView {
        void showSuccess(String msg);

        void showFailure(String msg);

        void showError(String msg);

        /**
         * isIcon is the value originally passed to fetchUpToken.
         */
        void showUpToken(UpTokenBean upToken, boolean isIcon);

        void showUpTokenError(boolean isIcon);

        void showVolunteerDetail(PracticeVolunteerDetailBean volunteerDetail);
    }

    interface PracticeScoreMinePresenter {

        void showSuccess(String msg);

        void showFailure(String msg);

        void showError(String msg);

        void uploadAvatar(String volId, String logo);

        void loadVolunteerDetail(String volId);

        void showUpToken(UpTokenBean upToken, boolean isIcon);

        void showUpTokenError(boolean isIcon);

        void fetchUpToken(boolean isIcon);

        void showVolunteerDetail(PracticeVolunteerDetailBean volunteerDetail);
    }

    /**
     * Implementations report their results asynchronously through the presenter, not through
     * return values.
     */
    interface PracticeScoreMineModel {
        void uploadAvatar(String volId, String logo);

        void loadVolunteerDetail(String volId);

        void fetchUpToken(boolean isIcon);
    }
}
