/*
 * Forwards requests from the view to the model and the model's answers back to the view. Control
 * goes view → presenter → model → presenter → view, and the presenter adds nothing in either
 * direction.
 */
package com.elledor.module_practice.score.shop;

import com.elledor.webtv.commonlib.entity.civilized.PracticeIsVolunteerBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerDetailBean;

public class PracticeScoreShopPresenter implements PracticeScoreShopContract.PracticeScoreShopPresenter{
    private PracticeScoreShopContract.PracticeScoreShopView view;
    private PracticeScoreShopModel model;

    PracticeScoreShopPresenter(PracticeScoreShopContract.PracticeScoreShopView view) {
        this.view = view;
        // The model receives this presenter so its network callbacks come back here; each
        // presenter owns its own model.
        this.model = new PracticeScoreShopModel(this);
    }

    /**
     * 展示提示信息
     *
     * @param message
     */
    @Override
    public void showMessage(String message) {
        // Error text from the model reaches the view here.
        view.showMessage(message);
    }

    /**
     * 加载志愿者信息
     *
     * @param volunteerId
     */
    @Override
    public void loadData(String volunteerId) {
        model.loadData(volunteerId);
    }

    /**
     * 是否为志愿者
     *
     * @param phone
     */
    @Override
    public void fetchStatus(String phone) {
        model.fetchStatus(phone);
    }

    /**
     * 是否为志愿者回调
     *
     * @param result
     */
    @Override
    public void onVolunteerStatus(PracticeIsVolunteerBean result) {
        // The result may be null after a failed request; the view handles that case.
        view.onVolunteerStatus(result);
    }

    /**
     * 志愿者信息回调
     *
     * @param volInfoBean
     */
    @Override
    public void onVolunteerDetail(PracticeVolunteerDetailBean volInfoBean) {
        // Called only from the model's onSuccess path.
        view.onVolunteerDetail(volInfoBean);
    }

}
