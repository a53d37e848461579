/*
 * Sits between the order view and its model, forwarding each request method to the model and each
 * result method to the view without changing the arguments.
 */
package com.elledor.module_practice.order;

import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeOrderListBean;

public class PracticeOrderPresenter implements PracticeOrderContract.PracticeOrderPresenter{
    private PracticeOrderContract.PracticeOrderView view;
    private PracticeOrderModel model;

    /**
     * Creates its own model and hands it this presenter, so the model's callbacks come back here
     * and are relayed to the given view, which is held for the presenter's lifetime.
     */
    public PracticeOrderPresenter(PracticeOrderContract.PracticeOrderView view) {
        this.view = view;
        this.model = new PracticeOrderModel(this);
    }

    @Override
    public void showMessage(String msg) {
        view.showMessage(msg);
    }

    @Override
    public void loadOrderTypes(String instId) {
        model.loadOrderTypes(instId);
    }

    @Override
    public void uploadOrder(String volId, String insId, String address, String detail, String name, String creator, String type, String imgs, String upPhone) {
        // All nine arguments keep their order; the model adds the site id itself.
        model.uploadOrder(volId,insId, address, detail, name, creator,type,imgs,upPhone);
    }

    @Override
    public void showUploadSuccess(String msg) {
        view.showUploadSuccess(msg);
    }

    @Override
    public void showUpToken(UpTokenBean upTokenBean, boolean isUpload) {
        view.showUpToken(upTokenBean, isUpload);
    }

    @Override
    public void showUpTokenError(boolean isUpload) {
        view.showUpTokenError(isUpload);
    }

    @Override
    public void requestUpToken(boolean isUpload) {
        model.requestUpToken(isUpload);
    }

    @Override
    public void showUploadError(String msg) {
        view.showUploadError(msg);
    }

    @Override
    public void showOrderList(PracticeOrderListBean practiceOrderListBean) {
        view.showOrderList(practiceOrderListBean);
    }
}
