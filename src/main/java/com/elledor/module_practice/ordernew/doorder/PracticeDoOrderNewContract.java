/*
 * Declares the contract for creating and editing an order. The view calls the presenter, the
 * presenter calls the model, and the model reports back through presenter callbacks that repeat
 * the view's callbacks name for name. An upload-token request carries an isAutoOrder flag, and the
 * callbacks that answer it take the same flag, so the caller can tell which request answered.
 * Creating takes one imgs string; editing takes the orderId plus separate addImgs and delImgs
 * strings.
 */
package com.elledor.module_practice.ordernew.doorder;

import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeOrderListBean;

public interface PracticeDoOrderNewContract {
    /**
     * Every order field is passed as a String, coordinates, counts and times included, so callers
     * must format each value before calling.
     */
    interface PracticeDoOrderNewModel {
        //获取服务类型、街道、组织
        void loadOrderList(String instId);

        //点单
        void submitOrder(String title, String detail, String imgs, String typeStr, String signInAddr,
                         String signOutAddr, String signInLng, String signInLat, String signOutLng,
                         String signOutLat, String serSubjection, String quantityDem, String insId,
                         String orgId, String name, String phone, String serTime, String endTime,
                         String subjectionName);

        //编辑点单
        void editOrder(String orderId, String title, String detail, String addImgs, String delImgs, String typeStr,
                       String signInAddr, String signOutAddr, String signInLng, String signInLat, String signOutLng,
                       String signOutLat, String serSubjection, String quantityDem, String insId, String orgId,
                       String name, String phone, String serTime, String endTime, String subjectionName);

        //获取七牛上传凭证
        void requestUpToken(boolean isAutoOrder);
    }

    /**
     * The presenter interface below repeats each of these callbacks with the same signature except
     * showEmpty, which is how the model's results reach this view.
     */
    interface PracticeDoOrderNewView {
        void onUpTokenReceived(UpTokenBean upToken, boolean isAutoOrder);

        void onSubmitSuccess(String message);

        void onEditSuccess(String message);

        void onSubmitFailed(String error);

        void onOrderFailed(boolean isAutoOrder);

        void onEditFailed(String error);

        void showLoadError(String error);

        void showOrderOptions(PracticeOrderListBean practiceOrders);

        void showEmpty();
    }

    /**
     * getOrderOptions, getUpToken, addOrder and editOrder lead toward the model. The other eight
     * methods receive results and match the view callbacks of the same names.
     */
    interface PracticeDoOrderNewPresenter {
        void getOrderOptions(String instId);

        void getUpToken(boolean isAutoOrder);

        void addOrder(String title, String detail, String imgs, String typeStr, String signInAddr,
                      String signOutAddr, String signInLng, String signInLat, String signOutLng,
                      String signOutLat, String serSubjection, String quantityDem, String insId,
                      String orgId, String name, String phone, String serTime, String endTime,
                      String subjectionName);

        /**
         * Differs from addOrder in two ways: orderId comes first, and addImgs and delImgs replace
         * the single imgs string. All the other fields keep addOrder's order.
         */
        void editOrder(String orderId, String title, String detail, String addImgs, String delImgs, String typeStr,
                       String signInAddr, String signOutAddr, String signInLng, String signInLat, String signOutLng,
                       String signOutLat, String serSubjection, String quantityDem, String insId, String orgId,
                       String name, String phone, String serTime, String endTime, String subjectionName);

        void showLoadError(String error);

        void showOrderOptions(PracticeOrderListBean practiceOrders);

        void onUpTokenReceived(UpTokenBean upToken, boolean isAutoOrder);

        void onOrderFailed(boolean isAutoOrder);

        void onSubmitSuccess(String message);

        void onSubmitFailed(String error);

        void onEditSuccess(String message);

        //编辑失败
        void onEditFailed(String error);
    }
}
