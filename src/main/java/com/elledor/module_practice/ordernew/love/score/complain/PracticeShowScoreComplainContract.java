/*
 * Declares the model, presenter and view roles of the report screen: the presenter forwards
 * submitReport to the model and relays the model's onError and onSuccess messages to the view.
 */
package com.elledor.module_practice.ordernew.love.score.complain;

/**
 * 投诉评分
 */
public interface PracticeShowScoreComplainContract {
    interface PracticeShowScoreComplainModel {
        void submitReport(String content, String orderId, String phone, String name, int reportType);
    }

    interface PracticeShowScoreComplainPresenter {
        void submitReport(String content, String orderId, String phone, String name, int reportType);

        void onError(String message);

        void onSuccess(String message);
    }

    interface PracticeShowScoreComplainView {
        void onError(String message);

        void onSuccess(String message);
    }
}
