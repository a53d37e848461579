/*
 * Relays between the level activity and its model without keeping state of its own. It builds the
 * model with itself as the callback target, sends loadLevels down to the model, and passes
 * showLevels and showError straight to the activity.
 */
package com.elledor.module_practice.center.level;

import com.elledor.webtv.commonlib.entity.civilized.PracticeLevelBean;

import java.util.List;

public class PracticeLevelPresenter implements PracticeLevelContract.PracticeLevelPresenter {
    private PracticeLevelActivity activity;
    private PracticeLevelModel model;

    PracticeLevelPresenter(PracticeLevelActivity activity) {
        this.activity = activity;
        model = new PracticeLevelModel(this);
    }

    @Override
    public void showLevels(List<PracticeLevelBean> levels) {
        activity.showLevels(levels);
    }

    @Override
    public void showError(String msg) {
        activity.showError(msg);
    }

    @Override
    public void loadLevels() {
        model.loadLevels();
    }
}
