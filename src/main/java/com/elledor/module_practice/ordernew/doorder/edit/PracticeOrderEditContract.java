/*
 * Defines the three roles of the order-edit screen. The model fetches, the view shows the order or
 * an error, and the presenter carries both sides so the model can report back to it.
 */
package com.elledor.module_practice.ordernew.doorder.edit;

import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveListBean;

public interface PracticeOrderEditContract {
    interface PracticeOrderEditModel {
        void requestOrder(String orderId,String volId);
    }

    interface PracticeOrderEditView {
        void showError(String msg);

        void showOrder(PracticeLoveListBean bean);

    }

    interface PracticeOrderEditPresenter {
        void showError(String msg);

        void showOrder(PracticeLoveListBean bean);

        void requestOrder(String orderId,String volId);
    }
}
