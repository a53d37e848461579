/*
 * Fetches practice-type messages for a phone number from the message list endpoint and reports the
 * result to the presenter. The result is either a message list or a numeric status with a display
 * text. A msgId of "0" marks the first load and any other msgId marks a load-more. That choice
 * sets both the isLoadMore flag passed to showMessages and which status pair is sent: 0 and 2 for
 * a first load, 1 and 3 for a load-more.
 */
package com.elledor.module_practice.ordernew.message;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.config.MessageDetailBean;

import java.util.List;

public class PracticeMessageModel implements PracticeMessageContract.PracticeMessageModel {
    /**
     * Presenter that receives every result; the presenter also owns this model, creating it in its
     * own constructor.
     */
    private PracticeMessagePresenter presenter;

    PracticeMessageModel(PracticeMessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestMessages(String phone, String time, final String msgId) {
        EasyHttp.get(PracticeUrl.messageListUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("devType", "Android")
                .params("phone", phone)
                .params("time", time)
                .params("msgId", msgId)
                .params("type", "practice")
                .execute(new SimpleCallBack<List<MessageDetailBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 is handled as "no data" rather than as a failure, so it maps to
                        // the empty statuses; for example, 202 with msgId "0" becomes status 2 and
                        // the first-load empty view.
                        if (e.getCode() == 202) {
                            if (msgId.equals("0")){
                                presenter.updateStatus(2, "暂无任何消息！");
                            }else {
                                presenter.updateStatus(3, "暂无更多消息！");
                            }
                        } else {
                            if (msgId.equals("0")){
                                presenter.updateStatus(0, "网络或数据异常！");
                            }else {
                                presenter.updateStatus(1, "网络或数据异常！");
                            }
                        }
                    }

                    @Override
                    public void onSuccess(List<MessageDetailBean> messageDetailBeans) {
                        // A null or empty list is reported the same way as a 202 error, so the
                        // view shows an empty state instead of leaving its list unchanged.
                        if (messageDetailBeans!=null&&messageDetailBeans.size()>0){
                            if (msgId.equals("0")){
                                presenter.showMessages(messageDetailBeans, false);
                            }else {
                                presenter.showMessages(messageDetailBeans, true);
                            }
                        }else {
                            if (msgId.equals("0")){
                                presenter.updateStatus(2, "暂无任何消息！");
                            }else {
                                presenter.updateStatus(3, "暂无更多消息！");
                            }
                        }
                    }
                });
    }
}
