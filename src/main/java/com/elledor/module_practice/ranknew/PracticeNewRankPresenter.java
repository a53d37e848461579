/*
 * Joins the rank model to two kinds of callers. The constructor chosen decides which target is
 * set: the fragment overload fills view, and the activity overload fills typeView. Category
 * results go to typeView and ranking results go to view. So a presenter built for the screen
 * should run only loadRankTypes, and one built for the fragment only the ranking loads.
 */
package com.elledor.module_practice.ranknew;

import com.elledor.webtv.commonlib.entity.civilized.PracticeRankInsBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeRankOrgBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeRankTypeBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeRankVolBean;

import java.util.List;

/**
 * Passes requests to the model and results back unchanged: the rank categories to the screen,
 * the rankings to the fragment. Each screen builds its own presenter.
 */
public class PracticeNewRankPresenter implements PracticeNewRankContract.PracticeNewRankPresenter {
    /**
     * Set only by the fragment constructor; it stays null for a presenter built by the activity.
     */
    private PracticeNewRankContract.PracticeNewRankView view;
    /**
     * Set only by the activity constructor; it stays null for a presenter built by the fragment.
     */
    private PracticeNewRankContract.PracticeRankTypeView typeView;
    private PracticeNewRankModel model;

    PracticeNewRankPresenter(PracticeNewRankFragment view) {
        this.view = view;
        model = new PracticeNewRankModel(this);
    }

    PracticeNewRankPresenter(PracticeNewRankActivity typeView) {
        this.typeView = typeView;
        model = new PracticeNewRankModel(this);
    }

    @Override
    public void loadRankTypes() {
        model.loadRankTypes();
    }

    @Override
    public void loadInsRank(int type) {
        model.loadInsRank(type);
    }

    @Override
    public void loadOrgRank() {
        model.loadOrgRank();
    }

    @Override
    public void loadVolRank() {
        model.loadVolRank();
    }

    @Override
    public void showRankTypes(List<PracticeRankTypeBean> list) {
        typeView.showRankTypes(list);
    }

    @Override
    public void showRankTypeError(String msg) {
        typeView.showRankTypeError(msg);
    }

    @Override
    public void showError(String errorMsg) {
        view.showError(errorMsg);
    }

    @Override
    public void showInsRank(PracticeRankInsBean dataBean) {
        view.showInsRank(dataBean);
    }

    @Override
    public void showOrgRank(PracticeRankOrgBean dataBean) {
        view.showOrgRank(dataBean);
    }

    @Override
    public void showVolRank(PracticeRankVolBean dataBean) {
        view.showVolRank(dataBean);
    }
}
