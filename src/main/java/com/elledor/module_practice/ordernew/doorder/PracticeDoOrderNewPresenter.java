/*
 * Relays order creation and editing between the screen and the model. The four request methods
 * pass their arguments to the model unchanged, and each result callback passes its arguments to
 * the view unchanged. The constructor builds the model with this, so the model reports back
 * through these callbacks. The presenter keeps only the two references and does no checking, so
 * the argument order in addOrder and editOrder must match the model's parameter order exactly.
 */
package com.elledor.module_practice.ordernew.doorder;

import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeOrderListBean;

public class PracticeDoOrderNewPresenter implements PracticeDoOrderNewContract.PracticeDoOrderNewPresenter {
    private PracticeDoOrderNewContract.PracticeDoOrderNewView view;
    private PracticeDoOrderNewModel model;

    /**
     * Every callback dereferences view without a check, so the view passed here must not be null.
     */
    public PracticeDoOrderNewPresenter(PracticeDoOrderNewContract.PracticeDoOrderNewView view) {
        this.view = view;
        this.model = new PracticeDoOrderNewModel(this);
    }

    @Override
    public void getOrderOptions(String instId) {
        model.loadOrderList(instId);
    }

    @Override
    public void getUpToken(boolean isAutoOrder) {
        model.requestUpToken(isAutoOrder);
    }

    @Override
    public void addOrder(String title, String detail, String imgs, String typeStr, String signInAddr,
                         String signOutAddr, String signInLng, String signInLat, String signOutLng,
                         String signOutLat, String serSubjection, String quantityDem, String insId,
                         String orgId, String name, String phone, String serTime, String endTime,
                         String subjectionName) {
        // All nineteen parameters are Strings, so the compiler cannot catch a transposed pair such
        // as signInLng and signInLat. Keep this call in step with the model's signature.
        model.submitOrder(title, detail, imgs, typeStr, signInAddr, signOutAddr, signInLng, signInLat, signOutLng,
                signOutLat, serSubjection, quantityDem, insId, orgId, name, phone, serTime, endTime, subjectionName);
    }

    @Override
    public void editOrder(String orderId, String title, String detail, String addImgs, String delImgs, String typeStr,
                          String signInAddr, String signOutAddr, String signInLng, String signInLat, String signOutLng,
                          String signOutLat, String serSubjection, String quantityDem, String insId, String orgId,
                          String name, String phone, String serTime, String endTime, String subjectionName) {
        model.editOrder(orderId, title, detail, addImgs, delImgs, typeStr, signInAddr, signOutAddr, signInLng, signInLat,
                signOutLng, signOutLat, serSubjection, quantityDem, insId, orgId, name, phone, serTime, endTime, subjectionName);
    }

    @Override
    public void showLoadError(String error) {
        view.showLoadError(error);
    }

    @Override
    public void showOrderOptions(PracticeOrderListBean practiceOrders) {
        view.showOrderOptions(practiceOrders);
    }

    @Override
    public void onUpTokenReceived(UpTokenBean upToken, boolean isAutoOrder) {
        // isAutoOrder goes back exactly as the model supplies it. This lets the view match the
        // token, or the failure in onOrderFailed, to the request that asked for it.
        view.onUpTokenReceived(upToken, isAutoOrder);
    }

    @Override
    public void onOrderFailed(boolean isAutoOrder) {
        view.onOrderFailed(isAutoOrder);
    }

    @Override
    public void onSubmitSuccess(String message) {
        view.onSubmitSuccess(message);
    }

    @Override
    public void onSubmitFailed(String error) {
        view.onSubmitFailed(error);
    }

    @Override
    public void onEditSuccess(String message) {
        view.onEditSuccess(message);
    }

    @Override
    public void onEditFailed(String error) {
        view.onEditFailed(error);
    }
}
