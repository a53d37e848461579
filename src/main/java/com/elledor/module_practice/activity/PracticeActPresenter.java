/*
 * Relays between the fragment and the model without changing anything: loadList goes to the model,
 * and the model's showList and showError results go straight back to the view.
 */
package com.elledor.module_practice.activity;

import com.elledor.webtv.commonlib.entity.civilized.PracticeAcitivityBean;

import java.util.List;

public class PracticeActPresenter implements PracticeActContract.PracticeActPresenter {
    private PracticeActContract.PracticeActView view;
    private PracticeActModel model;

    PracticeActPresenter(PracticeActContract.PracticeActView view) {
        this.view = view;
        // The model gets this presenter so that its network callbacks can report back through
        // showList and showError.
        model = new PracticeActModel(this);
    }

    @Override
    public void loadList(String orgId, int type, String key, String page) {
        model.loadList(orgId, type, key, page);
    }

    @Override
    public void showList(List<PracticeAcitivityBean> list, boolean isLoadMore) {
        view.showList(list, isLoadMore);
    }

    @Override
    public void showError(String error, boolean isLoadMore) {
        view.showError(error, isLoadMore);
    }
}
