/*
 * Contracts for loading a volunteer's pending orders. A view, a presenter and a model pass a
 * volume id toward the request, and the resulting list or error message back to the screen.
 */
package com.elledor.module_practice.ordernew.pending.service;

import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveListBean;

import java.util.List;

public interface PracticeOrderServiceContract {
    interface PracticeOrderServiceModel {
        void loadList(String volId);
    }

    interface PracticeOrderServicePresenter {
        void showError(String msg);

        void showList(List<PracticeLoveListBean> beanList);

        void loadList(String volId);
    }

    interface PracticeOrderServiceView {
        void showError(String msg);

        void showList(List<PracticeLoveListBean> beanList);
    }
}
