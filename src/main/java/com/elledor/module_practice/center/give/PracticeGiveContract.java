/*
 * Declares the three roles of the score-giving screen: the view shows lookup and transfer results,
 * the model sends the lookup and transfer requests, and the presenter joins both sets, passing
 * requests to the model and results back to the view.
 */
package com.elledor.module_practice.center.give;

import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerBean;

public interface PracticeGiveContract {
    interface PracticeGiveView {
        void showVolunteerNotFound(String msg);

        void showVolunteer(PracticeVolunteerBean volunteer);

        void showGiveResult(String msg);
    }

    interface PracticeGiveModel {
        void queryVolunteer(String phone);

        void transferScore(String senderId, String sender, String receiverId, String receiver, String score);
    }

    interface PracticeGivePresenter {
        void showVolunteerNotFound(String msg);

        void showVolunteer(PracticeVolunteerBean bean);

        void showGiveResult(String msg);

        void queryVolunteer(String phone);

        void transferScore(String senderId, String sender, String receiverId, String receiver, String score);
    }
}
