/*
 * Relays between the order sign view and PracticeOrderSignModel without changing anything. Action
 * methods forward their arguments to the model, and result methods forward the model's callbacks
 * to the view. It holds no state beyond those two references, so results reach the view in
 * whatever order the network callbacks arrive.
 */
package com.elledor.module_practice.map.sign.order;

import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerDetailBean;

public class PracticeOrderSignPresenter implements PracticeOrderSignContract.PracticeOrderSignPresenter {

    private PracticeOrderSignContract.PracticeOrderSignView view;
    private PracticeOrderSignModel model;

    public PracticeOrderSignPresenter(PracticeOrderSignContract.PracticeOrderSignView view){
        this.view = view;
        // The view is set by the constructor, and the model is created with this presenter as its
        // callback target, so each presenter owns one model.
        model = new PracticeOrderSignModel(this);
    }

    @Override
    public void showUploadError(String msg) {
        view.showUploadError(msg);
    }

    @Override
    public void showMessage(String msg) {
        view.showMessage(msg);
    }

    @Override
    public void onUploadSuccess() {
        view.onUploadSuccess();
    }

    @Override
    public void signIn(String orderId, String volId,String addr) {
        model.signIn(orderId,volId,addr);
    }

    @Override
    public void signOut(String orderId, String volId,String addr) {
        model.signOut(orderId,volId,addr);
    }

    @Override
    public void uploadImages(String orderId, String volId, String imgs) {
        model.uploadImages(orderId,volId,imgs);
    }

    @Override
    public void loadVolunteerDetail(String volId) {
        model.loadVolunteerDetail(volId);
    }

    @Override
    public void onUpTokenLoaded(UpTokenBean upTokenBean, boolean toUploadImage) {
        view.onUpTokenLoaded(upTokenBean,toUploadImage);
    }

    @Override
    public void onUpTokenError(boolean toUploadImage) {
        view.onUpTokenError(toUploadImage);
    }

    /**
     * The flag is not stored; it travels to the model and comes back through onUpTokenLoaded or
     * onUpTokenError.
     */
    @Override
    public void requestUpToken(boolean toUploadImage) {
        model.requestUpToken(toUploadImage);
    }

    @Override
    public void showVolunteerDetail(PracticeVolunteerDetailBean bean) {
        view.showVolunteerDetail(bean);
    }

    @Override
    public void onSignInSuccess() {
        view.onSignInSuccess();
    }

    @Override
    public void showDetailError(String error) {
        view.showDetailError(error);
    }

    @Override
    public void onSignOutSuccess() {
        view.onSignOutSuccess();
    }
}
