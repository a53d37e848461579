/*
 * Sits between the message activity and its model. Requests go to the model it creates, and the
 * model's results come back here to be forwarded to the activity. Numeric statuses are translated
 * into the activity's network-error, empty or error views, each with an isLoadMore flag.
 */
package com.elledor.module_practice.ordernew.message;

import com.elledor.webtv.commonlib.entity.config.MessageDetailBean;

import java.util.List;

public class PracticeMessagePresenter implements PracticeMessageContract.PracticeMessagePresenter {
    private PracticeMessageActivity activity;
    private PracticeMessageModel model;

    PracticeMessagePresenter(PracticeMessageActivity activity) {
        this.activity = activity;
        model = new PracticeMessageModel(this);
    }

    @Override
    public void updateStatus(int status, String msg) {
        // Even statuses mean a first load and odd ones a load-more. PracticeMessageModel sends
        // only 0 to 3, and any value outside 0 to 5 falls to default and changes nothing.
        switch (status) {
            // msgId为0时，显示加载异常
            case 0:
                activity.showNetworkError(msg, false);
                break;
            // msgId不为0时，显示加载异常
            case 1:
                activity.showNetworkError(msg, true);
                break;
            // msgId为0时，显示无内容
            case 2:
                activity.showEmpty(msg, false);
                break;
            // msgId不为0时，显示无更多内容
            case 3:
                activity.showEmpty(msg, true);
                break;
            case 4:
                activity.showError(msg, false);
                break;
            case 5:
                activity.showError(msg, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void requestMessages(String phone, String time, String msgId) {
        model.requestMessages(phone, time, msgId);
    }

    @Override
    public void showMessages(List<MessageDetailBean> messageDetailBeans, boolean isLoadMore) {
        activity.showMessages(messageDetailBeans, isLoadMore);
    }
}
