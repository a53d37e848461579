/*
 * Sits between the sign screen and PracticeSignHomeModel: view actions go down to the model
 * unchanged, and the model's results come back up to the view unchanged.
 */
package com.elledor.module_practice.map.sign;

public class PracticeSignHomePresenter implements PracticeSignHomeContract.PracticeSignHomePresenter{

    private PracticeSignHomeContract.PracticeSignHomeView view;
    private PracticeSignHomeModel model;

    PracticeSignHomePresenter(PracticeSignHomeContract.PracticeSignHomeView view){
        this.view = view;
        // The model gets this presenter as its callback target, so the two objects hold references
        // to each other.
        model = new PracticeSignHomeModel(this);
    }

    @Override
    public void showMessage(String msg) {
        view.showMessage(msg);
    }

    @Override
    public void signIn(String actId, String qrCode,String addr) {
        model.signIn(actId,qrCode,addr);
    }

    @Override
    public void signOut(String actId, String qrCode,String addr) {
        model.signOut(actId,qrCode,addr);
    }

    @Override
    public void onSignInSuccess() {
        view.onSignInSuccess();
    }

    @Override
    public void onSignOutSuccess() {
        view.onSignOutSuccess();
    }
}
