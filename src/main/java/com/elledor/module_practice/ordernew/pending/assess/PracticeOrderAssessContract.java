/*
 * Declares the three roles of the assess tab. The model issues the list and evaluation requests,
 * the view renders the results, and the presenter passes requests down to the model and results up
 * to the view. The presenter repeats each view callback so the model can report through it without
 * holding the view.
 */
package com.elledor.module_practice.ordernew.pending.assess;

import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveListBean;

import java.util.List;

public interface PracticeOrderAssessContract {

    interface PracticeOrderAssessModel {
        void requestList(String phone, String page);

        void submitEvaluation(String orderId, String evaluate, String evaluateStatus);
    }

    interface PracticeOrderAssessView {
        void showError(String errorMsg);

        void showSuccess(String msg);

        /**
         * isLoadMore says whether the failure ends a pull-up page load or a full first-page load.
         */
        void showLoadFailure(String errorMsg, boolean isLoadMore);

        void showList(List<PracticeLoveListBean> list, boolean isLoadMore);
    }

    interface PracticeOrderAssessPresenter {
        void showError(String errorMsg);

        void showSuccess(String msg);

        void showLoadFailure(String errorMsg, boolean isLoadMore);

        void showList(List<PracticeLoveListBean> list, boolean isLoadMore);

        void requestList(String phone, String page);

        void submitEvaluation(String orderId, String evaluate, String evaluateStatus);
    }
}
