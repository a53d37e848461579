/*
 * Relays between the activity and the model with no logic of its own. It creates its model with
 * itself as the callback target, sends load requests down, and passes each result straight back to
 * the activity it was built with.
 */
package com.elledor.module_practice.ranknew.ins;

import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;

import java.util.List;

public class PracticeInsRankPresenter implements PracticeInsRankContract.PracticeInsRankPresenter {
    private PracticeInsRankActivity view;
    private PracticeInsRankModel model;

    PracticeInsRankPresenter(PracticeInsRankActivity view) {
        this.view = view;
        model = new PracticeInsRankModel(this);
    }

    @Override
    public void loadPracticeList(int sort, String page, int type) {
        model.loadPracticeList(sort, page, type);
    }

    @Override
    public void showLoadResult(String msg, boolean isLoad) {
        view.showLoadResult(msg, isLoad);
    }

    @Override
    public void showList(List<PracticeListBean> list, boolean isLoad) {
        view.showList(list, isLoad);
    }
}
