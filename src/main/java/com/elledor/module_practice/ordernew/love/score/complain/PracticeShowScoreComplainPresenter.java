/*
 * Thin relay between the report screen and its model. It creates the model with itself as
 * callback, passes submitReport straight through, and forwards the model's onError and onSuccess
 * messages unchanged to the activity.
 */
package com.elledor.module_practice.ordernew.love.score.complain;

public class PracticeShowScoreComplainPresenter implements PracticeShowScoreComplainContract.PracticeShowScoreComplainPresenter {
    private PracticeShowScoreComplainActivity activity;
    private PracticeShowScoreComplainModel model;

    PracticeShowScoreComplainPresenter(PracticeShowScoreComplainActivity activity) {
        this.activity = activity;
        // Passing this lets the model's network callbacks reach the presenter.
        this.model = new PracticeShowScoreComplainModel(this);
    }

    @Override
    public void submitReport(String content, String orderId, String phone, String name, int type) {
        model.submitReport(content, orderId, phone, name, type);
    }

    @Override
    public void onError(String message) {
        activity.onError(message);
    }

    @Override
    public void onSuccess(String message) {
        activity.onSuccess(message);
    }
}
