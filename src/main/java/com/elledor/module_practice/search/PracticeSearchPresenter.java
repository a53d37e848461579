package com.elledor.module_practice.search;

import com.elledor.webtv.commonlib.entity.civilized.PracticeSearchBean;

/**
 * Relays the keyword to the model and its result, or error text, back to the view unchanged.
 */
public class PracticeSearchPresenter implements PracticeSearchContract.PracticeSearchPresenter {
    private PracticeSearchContract.PracticeSearchView view;
    private PracticeSearchModel model;

    PracticeSearchPresenter(PracticeSearchContract.PracticeSearchView view) {
        this.view = view;
        this.model = new PracticeSearchModel(this);
    }

    @Override
    public void showError(String errorMsg) {
        view.showError(errorMsg);
    }

    @Override
    public void showResult(PracticeSearchBean searchBean) {
        view.showResult(searchBean);
    }

    @Override
    public void search(String keyword) {
        model.search(keyword);
    }
}
