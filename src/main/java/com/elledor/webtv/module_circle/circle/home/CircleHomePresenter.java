/*
 * Links the view to a model that the presenter builds itself: getTopic only forwards to the model,
 * and each of the three model callbacks shows one outcome on the view and then calls
 * onRequestDone.
 */
package com.elledor.webtv.module_circle.circle.home;

import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;

import java.util.List;

/**
 * 话题列表：成功交给 setTopicList，没有话题 showError，网络不通（code -1）showNetworkError，其他失败 showLoadFailed。
 */
public class CircleHomePresenter implements CircleHomeContract.CirclePresenter {
    private CircleHomeContract.CircleView view;
    private CircleHomeModel model;

    public CircleHomePresenter(CircleHomeContract.CircleView view) {
        this.view = view;
        // Passing this lets the model report back, so the presenter and its model refer to each
        // other.
        model = new CircleHomeModel(this);
    }

    @Override
    public void getTopic() {
        model.getTopic();
    }

    @Override
    public void onTopicSuccess(List<CircleHomeBean.TagList> data) {
        view.setTopicList(data);
        view.onRequestDone();
    }

    @Override
    public void onTopicEmpty(String msg) {
        view.showError(msg);
        view.onRequestDone();
    }

    @Override
    public void onTopicError(int code, String msg) {
        if (code == -1) {
            view.showNetworkError(msg);
        } else {
            view.showLoadFailed(msg);
        }
        view.onRequestDone();
    }
}
