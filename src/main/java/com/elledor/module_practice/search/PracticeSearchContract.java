/*
 * Declares the model, view and presenter roles of the search screen. The model runs the search,
 * the presenter relays its outcome, and the view shows either an error message or a result bean.
 */
package com.elledor.module_practice.search;

import com.elledor.webtv.commonlib.entity.civilized.PracticeSearchBean;

public interface PracticeSearchContract {

    interface PracticeSearchModel {
        void search(String keyword);
    }

    interface PracticeSearchView {
        void showError(String msg);
        void showResult(PracticeSearchBean searchBean);
    }
    interface PracticeSearchPresenter {
        void showError(String errorMsg);
        void showResult(PracticeSearchBean searchBean);
        void search(String keyword);
    }
}
