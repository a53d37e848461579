/*
 * Sends the give screen's two network requests through EasyHttp and reports each outcome to the
 * presenter as a bean or a message. queryVolunteer fetches the first result page of volunteers
 * matching a phone number for the current site and keeps the first hit. transferScore posts the
 * sender, receiver and amount, then parses the JSON reply itself.
 */
package com.elledor.module_practice.center.give;

import com.google.gson.Gson;
import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerBean;

import java.util.List;

public class PracticeGiveModel implements PracticeGiveContract.PracticeGiveModel {

    private PracticeGivePresenter presenter;

    PracticeGiveModel(PracticeGivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void queryVolunteer(String phone) {
        EasyHttp.get(PracticeUrl.volSearchByPhoneUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("phone", phone)
                .params("page", "1")
                .execute(new SimpleCallBack<List<PracticeVolunteerBean>>() {
                    @Override
                    public void onSuccess(List<PracticeVolunteerBean> t) {
                        // A null or empty list is reported the same way as error code 202, as a
                        // missing volunteer; when several match, only the first is used.
                        if (t != null && t.size() > 0) {
                            presenter.showVolunteer(t.get(0));
                        } else {
                            presenter.showVolunteerNotFound("该志愿者不存在！");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Every other error code gets a retry message; both paths make the view
                        // hide the give layout.
                        if (e.getCode() == 202) {
                            presenter.showVolunteerNotFound("该志愿者不存在！");
                        } else {
                            presenter.showVolunteerNotFound("查询失败，请重新尝试！");
                        }
                    }
                });
    }

    @Override
    public void transferScore(String senderId, String sender, String receiverId, String receiver, String score) {
        EasyHttp.post(PracticeUrl.scoreTransferUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("senVolId", senderId)
                .params("sen", sender)
                .params("recVolId", receiverId)
                .params("rec", receiver)
                .params("score", score)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String t) {
                        // The reply is taken as a raw string and parsed here, so a non-200 code
                        // inside it still arrives in onSuccess. Code 200 maps to the fixed success
                        // text that showGiveResult compares against, and any other code passes the
                        // server message on unchanged.
                        ApiResult apiResult = new Gson().fromJson(t, ApiResult.class);
                        if (apiResult.getCode() == 200) {
                            presenter.showGiveResult("转赠成功！");
                        } else {
                            presenter.showGiveResult(apiResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Every request failure maps to one fixed retry message.
                        presenter.showGiveResult("转赠失败，请稍后再试！");
                    }
                });
    }
}
