/*
 * Defines the three roles of a sign-in and sign-out screen: the view shows results, the model
 * performs requests, and the presenter relays calls both ways, exposing both the model's actions
 * and the view's callbacks.
 */
package com.elledor.module_practice.map.sign;

public interface PracticeSignHomeContract {
    interface PracticeSignHomeView{
        void showMessage(String msg);
        void onSignInSuccess();
        void onSignOutSuccess();
    }

    interface PracticeSignHomeModel{
        void signIn(String actId,String qrCode,String addr);
        void signOut(String actId,String qrCode,String addr);
    }

    interface PracticeSignHomePresenter{
        void showMessage(String msg);
        void signIn(String actId,String qrCode,String addr);
        void signOut(String actId,String qrCode,String addr);
        void onSignInSuccess();
        void onSignOutSuccess();
    }
}
