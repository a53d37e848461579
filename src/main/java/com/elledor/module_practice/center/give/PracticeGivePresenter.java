/*
 * Sits between PracticeGiveActivity and PracticeGiveModel and passes each request to the model and
 * each result to the activity unchanged. It creates its own model in the constructor and keeps the
 * activity reference for as long as it lives, so a request that finishes late still calls back
 * into that same activity.
 */
package com.elledor.module_practice.center.give;

import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerBean;

public class PracticeGivePresenter implements PracticeGiveContract.PracticeGivePresenter {

    private PracticeGiveActivity activity;
    private PracticeGiveModel model;

    PracticeGivePresenter(PracticeGiveActivity activity) {
        this.activity = activity;
        model = new PracticeGiveModel(this);
    }

    @Override
    public void showVolunteerNotFound(String msg) {
        activity.showVolunteerNotFound(msg);
    }

    @Override
    public void showVolunteer(PracticeVolunteerBean bean) {
        activity.showVolunteer(bean);
    }

    @Override
    public void showGiveResult(String msg) {
        activity.showGiveResult(msg);
    }

    @Override
    public void queryVolunteer(String phone) {
        model.queryVolunteer(phone);
    }

    @Override
    public void transferScore(String senderId, String sender, String receiverId, String receiver, String score) {
        model.transferScore(senderId, sender, receiverId, receiver, score);
    }
}
