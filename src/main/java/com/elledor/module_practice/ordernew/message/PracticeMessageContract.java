/*
 * Declares the three roles of the service-message list. The model fetches a page by user name,
 * last-visit time and last id, and the presenter relays pages and status to the view. Each view
 * callback carries an isMore flag that tells a load-more result from a first page.
 */
package com.elledor.module_practice.ordernew.message;

import com.elledor.webtv.commonlib.entity.config.MessageDetailBean;

import java.util.List;

/**
 * 服务消息通用
 */
public interface PracticeMessageContract {
    interface PracticeMessageModel{

        void requestMessages(String userName, String lastPracticeTime, String lastId);
    }

    interface PracticeMessagePresenter{
        void updateStatus(int status, String message);

        void requestMessages(String userName, String lastPracticeTime, String lastId);

        void showMessages(List<MessageDetailBean> datas, boolean isMore);
    }

    interface PracticeMessageView{
        void showError(String s, boolean isMore);

        void showMessages(List<MessageDetailBean> datas, boolean isMore);

        void showNetworkError(String s, boolean isMore);

        void showEmpty(String s, boolean isMore);
    }
}
