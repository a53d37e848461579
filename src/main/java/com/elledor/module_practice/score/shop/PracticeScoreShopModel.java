/*
 * Sends the two volunteer requests over EasyHttp and returns their results to the presenter.
 * loadData asks for one volunteer's details by id. fetchStatus asks whether a phone number belongs
 * to a volunteer on the current site.
 */
package com.elledor.module_practice.score.shop;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeIsVolunteerBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerDetailBean;

public class PracticeScoreShopModel implements PracticeScoreShopContract.PracticeScoreShopModel{
    /**
     * Back-reference given by the presenter that creates this model; every callback goes through
     * it.
     */
    private PracticeScoreShopPresenter presenter;

    PracticeScoreShopModel(PracticeScoreShopPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 加载志愿者信息
     *
     * @param volunteerId 志愿者ID
     */
    @Override
    public void loadData(String volunteerId) {
        // A GET with volId as the only parameter; success passes the parsed bean on to the
        // presenter.
        EasyHttp.get(PracticeUrl.volBriefInfoUrl)
                .params("volId", volunteerId)
                .execute(new SimpleCallBack<PracticeVolunteerDetailBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // Error code 202 gets an empty-content message and every other error a
                        // generic one. Both go through presenter.showMessage, which hides the
                        // volunteer header.
                        if (e.getCode() == 202) {
                            presenter.showMessage("暂无任何内容！");
                        } else {
                            presenter.showMessage("请求出错，请稍后再试！");
                        }
                    }

                    @Override
                    public void onSuccess(PracticeVolunteerDetailBean volInfoBean) {
                        presenter.onVolunteerDetail(volInfoBean);
                    }
                });
    }

    /**
     * 是否为志愿者
     *
     * @param phone 手机号
     */
    @Override
    public void fetchStatus(String phone) {
        // siteId is turned into a string by concatenation and sent with the phone number.
        EasyHttp.get(PracticeUrl.volIsVolUrl)
                .params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .params("phone", phone)
                .execute(new SimpleCallBack<PracticeIsVolunteerBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // An error is passed on as null, which the view treats as not a volunteer.
                        presenter.onVolunteerStatus(null);
                    }

                    @Override
                    public void onSuccess(PracticeIsVolunteerBean result) {
                        presenter.onVolunteerStatus(result);
                    }
                });
    }


}
