/*
 * Builds its own model, forwards the view's requests to it, and turns the model's results into
 * view calls.
 */
package com.elledor.webtv.module_circle.circle.topicdetail;

import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;

import java.util.List;

/**
 * lastId "0" 取第一页（刷新），否则为加载更多。第一页：有数据 setData，没有（202）showEmpty，
 * 网络不通（code -1）showNetworkError，其他失败 showError；加载更多：onLoadMoreEmpty / onLoadMoreError。
 */
public class TopicDetailPresenter implements TopicDetailContract.TopicDetailPresenter {
    private TopicDetailContract.TopicDetailView view;
    private TopicDetailModel model;

    public TopicDetailPresenter(TopicDetailContract.TopicDetailView view) {
        this.view = view;
        model = new TopicDetailModel(this);
    }

    @Override
    public void loadData(String circleId, String lastId) {
        // Example: "0" loads the first page, and "57" loads the page after post 57. A null lastId
        // also counts as load-more.
        model.loadData(circleId, lastId, !"0".equals(lastId));
    }

    @Override
    public void refreshData(String circleId) {
        // Forces the first page, whatever the view has already loaded.
        model.loadData(circleId, "0", false);
    }

    @Override
    public void sendComment(String postId, String content, String replyName) {
        model.sendComment(postId, content, replyName);
    }

    @Override
    public void onDataLoaded(List<CircleHomeBean> data, boolean isLoadMore) {
        view.setData(data, isLoadMore);
        view.onRequestFinished();
    }

    @Override
    public void onDataError(int code, String msg, boolean isLoadMore) {
        // Later-page failures go only to the two load-more calls, so a code -1 there becomes
        // onLoadMoreError.
        if (isLoadMore) {
            if (code == 202) {
                view.onLoadMoreEmpty(msg);
            } else {
                view.onLoadMoreError(msg);
            }
        } else if (code == 202) {
            view.showEmpty(msg);
        } else if (code == -1) {
            view.showNetworkError(msg);
        } else {
            view.showError(msg);
        }
        // Runs after every branch, so each data request ends with exactly one onRequestFinished.
        view.onRequestFinished();
    }

    @Override
    public void onCommentSuccess(int replyId, String msg, int status) {
        // Comment results do not trigger onRequestFinished.
        view.onCommentSuccess(replyId, msg, status);
    }

    @Override
    public void onCommentError(String msg) {
        view.onCommentError(msg);
    }
}
