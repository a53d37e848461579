/*
 * Defines the view, model and presenter roles for an order-based sign screen. The screen signs in
 * and out, uploads images, loads a volunteer's details and fetches an upload token. The presenter
 * mirrors the model's actions and the view's callbacks, so results travel from model to presenter
 * to view.
 */
package com.elledor.module_practice.map.sign.order;

import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerDetailBean;

public interface PracticeOrderSignContract {
    interface PracticeOrderSignView{
        void showUploadError(String msg);
        void showMessage(String msg);
        void onUploadSuccess();
        /**
         * toUploadImage is handed back unchanged, with the token or with its failure, so the view
         * can tell which request wanted the token.
         */
        void onUpTokenLoaded(UpTokenBean upTokenBean,boolean toUploadImage);
        void onUpTokenError(boolean toUploadImage);
        void showVolunteerDetail(PracticeVolunteerDetailBean bean);
        void onSignInSuccess();
        /**
         * The model in this package passes null here on failure, so a view must accept a null
         * error.
         */
        void showDetailError(String error);
        void onSignOutSuccess();
    }

    interface PracticeOrderSignModel{
        void signIn(String orderId,String volId,String addr);
        void signOut(String orderId,String volId,String addr);
        void uploadImages(String orderId,String volId,String imgs);
        void loadVolunteerDetail(String volId);
        void requestUpToken(boolean toUploadImage);
    }

    interface PracticeOrderSignPresenter{
        void showUploadError(String msg);
        void showMessage(String msg);
        void onUploadSuccess();
        void signIn(String orderId,String volId,String addr);
        void signOut(String orderId,String volId,String addr);
        void uploadImages(String orderId,String volId,String imgs);
        void loadVolunteerDetail(String volId);
        void onUpTokenLoaded(UpTokenBean upTokenBean,boolean toUploadImage);
        void onUpTokenError(boolean toUploadImage);
        void requestUpToken(boolean toUploadImage);
        void showVolunteerDetail(PracticeVolunteerDetailBean bean);
        void onSignInSuccess();
        void showDetailError(String error);
        void onSignOutSuccess();
    }
}
