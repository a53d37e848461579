/*
 * Sits between the news-detail view and CommonModel. Requests from the view are passed straight to
 * the model, and the model's results are passed straight back to the view. The model is created in
 * the constructor with this presenter as its receiver, so results arrive here asynchronously after
 * each request method has returned. Only detailError adds logic, turning the model's error codes
 * into two different view states.
 */
package com.ixnevex.cloud.webtv.nanbu.news.commonnews;

import com.ixnevex.cloud.webtv.nanbu.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.nanbu.entity.GeneralInfoBean;

import java.util.List;

public class CommonPresenter implements CommonContract.CommonPresenter {

    private CommonContract.CommonView mView;
    private CommonContract.CommonModel mModel;

    /**
     * Builds its own model, so a view only has to construct the presenter, and the model is ready
     * to take requests once the constructor returns.
     */
    public CommonPresenter(CommonContract.CommonView view) {
        this.mView = view;
        mModel = new CommonModel(this);
    }

    @Override
    public void start() {
        // start does nothing but call the view's init.
        mView.init();
    }

    @Override
    public void commentSuccess(List<GeneralInfoBean.ArticleComment> list) {
        mView.commentSuccess(list);
    }

    @Override
    public void commentError(String msg) {
        mView.commentError(msg);
    }

    @Override
    public void sendSuccess(String msg) {
        mView.sendSuccess(msg);
    }

    @Override
    public void sendError(String msg) {
        mView.sendError(msg);
    }

    @Override
    public void setDetail(GeneralInfoBean detail) {
        mView.setDetail(detail);
    }

    /**
     * Code 0, the model's no-data case, shows the empty view. Any other code, such as 1 for a
     * transport failure or 2 for a rejected reply, shows the error view. For example,
     * detailError(2, msg) ends in mView.detailError(msg).
     */
    @Override
    public void detailError(int errorId, String msg) {
        if (errorId == 0) {
            mView.showEmpty(msg);
        } else {
            mView.detailError(msg);
        }
    }

    @Override
    public void collectSuccess(String msg) {
        mView.collectSuccess(msg);
    }

    @Override
    public void cancelCollectSuccess() {
        mView.cancelCollectSuccess();
    }

    @Override
    public void cancelCollectError(String msg) {
        mView.cancelCollectError(msg);
    }

    @Override
    public void collectError(String msg) {
        mView.collectError(msg);
    }

    @Override
    public void likeSuccess() {
        mView.likeSuccess();
    }

    @Override
    public void likeError(String msg) {
        mView.likeError(msg);
    }

    @Override
    public void cancelLikeSuccess() {
        mView.cancelLikeSuccess();
    }

    @Override
    public void cancelLikeError(String msg) {
        mView.cancelLikeError(msg);
    }

    @Override
    public void setAdv(List<AdvHomeBean> list) {
        mView.setAdv(list);
    }

    @Override
    public void advError() {
        mView.advError();
    }

    @Override
    public void getDetail(String newsId) {
        mModel.getDetail(newsId);
    }

    @Override
    public void getComment(String newsId) {
        mModel.getComment(newsId);
    }

    /**
     * The section id is passed on as the model's catalogId parameter.
     */
    @Override
    public void getAdv(String sectionId) {
        mModel.getAdv(sectionId);
    }

    @Override
    public void count(String newsId) {
        mModel.count(newsId);
    }

    @Override
    public void collect(String newsId) {
        mModel.collect(newsId);
    }

    @Override
    public void cancelCollect(String newsId) {
        mModel.cancelCollect(newsId);
    }

    @Override
    public void like(String newsId) {
        mModel.like(newsId);
    }

    @Override
    public void cancelLike(String newsId) {
        mModel.cancelLike(newsId);
    }

    @Override
    public void sendComment(String title, String catalogId, String type, String id, String commentUser, String content) {
        mModel.sendComment(title, catalogId, type, id, commentUser, content);
    }
}
