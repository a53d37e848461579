/*
 * Three-way contract for the circle home topic list: the model fetches and reports to the
 * presenter, which maps success, empty and error results onto the view's display calls.
 */
package com.elledor.webtv.module_circle.circle.home;

import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;

import java.util.List;

/**
 * 圈子首页：取本站的话题列表。model 的结果经 presenter 交给 view，每次请求最后都有 onRequestDone。
 */
public interface CircleHomeContract {
    interface CircleView {
        void setTopicList(List<CircleHomeBean.TagList> data);

        void showError(String msg);

        void showLoadFailed(String msg);

        void showNetworkError(String msg);

        void onRequestDone();
    }

    interface CirclePresenter {
        void getTopic();

        void onTopicSuccess(List<CircleHomeBean.TagList> data);

        /**
         * Reports the server's no-topics answer (code 202) separately from failures.
         */
        void onTopicEmpty(String msg);

        void onTopicError(int code, String msg);
    }

    interface CircleModel {
        void getTopic();
    }
}
