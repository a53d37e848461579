/*
 * Passes load requests from the view to a model it builds itself and relays the model's results
 * back to the view unchanged, so the view never talks to the model directly.
 */
package com.elledor.module_practice.ordernew.love.detail.vol;

import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerBean;

import java.util.List;

/**
 * 志愿者选择
 */
public class PracticeVolSelectPresenter implements PracticeVolSelectContract.PracticeVolSelectPresenter{
    private PracticeVolSelectModel model;
    private PracticeVolSelectContract.PracticeVolSelectView view;
    public PracticeVolSelectPresenter(PracticeVolSelectContract.PracticeVolSelectView view){
        this.view = view;
        // Passing this lets the model call showMessage or showList when its request finishes; view
        // is used without a null check, so it must be non-null.
        model = new PracticeVolSelectModel(this);
    }

    @Override
    public void loadVolunteers(String orgId, String orderId, int page) {
        model.loadVolunteers(orgId, orderId, page);
    }

    @Override
    public void showMessage(String msg, boolean isLoadMore) {
        view.showMessage(msg, isLoadMore);
    }

    @Override
    public void showList(List<PracticeVolunteerBean> volunteers, boolean isLoadMore) {
        view.showList(volunteers, isLoadMore);
    }
}
