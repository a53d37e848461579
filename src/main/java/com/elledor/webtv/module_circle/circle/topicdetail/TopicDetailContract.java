/*
 * Contract for a topic's post list and for commenting. The view drives the presenter, the
 * presenter hands each request to the model with a flag for first page or later page, and the
 * model's results come back through the presenter to the view's outcome methods.
 */
package com.elledor.webtv.module_circle.circle.topicdetail;

import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.commonlib.entity.intergral.CoinBean;

import java.util.List;

/**
 * 话题详情：话题下的动态（按上一页最后一条的 id 翻页）与评论。
 */
public interface TopicDetailContract {
    interface TopicDetailView {
        /**
         * isLoadMore is false for the first page and true for any later page.
         */
        void setData(List<CircleHomeBean> data, boolean isLoadMore);

        void showError(String msg);

        void showNetworkError(String msg);

        void showEmpty(String msg);

        void onLoadMoreError(String msg);

        /**
         * replyId 为新评论的 id；status 0 评论动态，1 回复评论
         */
        void onCommentSuccess(int replyId, String msg, int status);

        void onCommentError(String msg);

        void onLoadMoreEmpty(String msg);

        void onTopicError(String msg);

        void setTopicInfo(CircleHomeBean.TagList tag);

        /**
         * Follows every post-list result, success or failure, but not comment results.
         */
        void onRequestFinished();

        void onCoinSuccess(CoinBean coinBean);

        void onCoinError(String msg);
    }

    interface TopicDetailPresenter {
        void loadData(String circleId, String lastId);

        void refreshData(String circleId);

        void sendComment(String postId, String content, String replyName);

        void onDataLoaded(List<CircleHomeBean> data, boolean isLoadMore);

        void onDataError(int code, String msg, boolean isLoadMore);

        void onCommentSuccess(int replyId, String msg, int status);

        void onCommentError(String msg);
    }

    interface TopicDetailModel {
        /**
         * The caller decides isLoadMore; the presenter derives it from lastId.
         */
        void loadData(String circleId, String lastId, boolean isLoadMore);

        void sendComment(String postId, String content, String replyName);
    }
}
