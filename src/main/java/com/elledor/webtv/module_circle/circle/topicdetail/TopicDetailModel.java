/*
 * Makes the two network calls behind a topic's post list: a paged GET for posts and a POST that
 * adds a comment. Both read the site id and user name from CommonUtils at call time and report
 * only through the presenter passed in. The isLoadMore flag is not sent to the server; it is only
 * carried through to the result callbacks.
 */
package com.elledor.webtv.module_circle.circle.topicdetail;

import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.module_circle.common.CircleUrl;

import java.util.List;

/**
 * 动态列表 GET {siteId, circleId, lastId, userName}（userName 用来标出自己点过赞的动态）；
 * 评论 POST {siteId, id, content, userName, replyName}，replyName 为空即评论动态，服务器返回新评论的 id。
 */
public class TopicDetailModel implements TopicDetailContract.TopicDetailModel {
    private TopicDetailContract.TopicDetailPresenter presenter;

    public TopicDetailModel(TopicDetailContract.TopicDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadData(String circleId, String lastId, final boolean isLoadMore) {
        EasyHttp.get(CircleUrl.POST_LIST)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("circleId", circleId)
                .params("lastId", lastId)
                .params("userName", CommonUtils.getInstance().getUserName())
                .execute(new SimpleCallBack<List<CircleHomeBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Every failure, 202 and -1 included, goes to onDataError with its code;
                        // the presenter sorts them out.
                        presenter.onDataError(e.getCode(), e.getMessage(), isLoadMore);
                    }

                    @Override
                    public void onSuccess(List<CircleHomeBean> circleHomeBeans) {
                        presenter.onDataLoaded(circleHomeBeans, isLoadMore);
                    }
                });
    }

    @Override
    public void sendComment(String postId, String content, final String replyName) {
        EasyHttp.post(CircleUrl.COMMENT)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("id", postId)
                .params("content", content)
                .params("userName", CommonUtils.getInstance().getUserName())
                .params("replyName", replyName)
                .execute(new SimpleCallBack<Integer>() {
                    @Override
                    public void onError(ApiException e) {
                        // Only the message is passed on; the error code is not.
                        presenter.onCommentError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Integer replyId) {
                        // Example: an empty replyName gives status 0, a comment on the post, and
                        // any other value gives 1, a reply. The message is always the fixed "评论成功"
                        // and is not taken from the server.
                        presenter.onCommentSuccess(replyId, "评论成功", StringUtils.isEmpty(replyName) ? 0 : 1);
                    }
                });
    }
}
