/*
 * Sends the news-detail screen's network requests through OkHttpUtils and reports each outcome to
 * the presenter given at construction. Each public method starts one asynchronous call and returns
 * at once, and its callback later calls a success or error method on that presenter. Replies from
 * the JSON endpoints go through the three nested callback classes. Each of them parses the body
 * with Gson and turns a body whose code is not 200 into null, so every onResponse treats null as a
 * failure. The collect, like and comment-sending calls, and their undo calls, read the raw text
 * instead and judge success by a substring test.
 */
package com.ixnevex.cloud.webtv.nanbu.news.commonnews;

import com.google.gson.Gson;
import com.mabeijianxi.smallvideorecord2.Log;
import com.ixnevex.cloud.webtv.nanbu.config.MyConfig;
import com.ixnevex.cloud.webtv.nanbu.entity.GeneralInfoBean;
import com.ixnevex.cloud.webtv.nanbu.entity.json.JsonAdvCount;
import com.ixnevex.cloud.webtv.nanbu.entity.json.JsonGeneralNews;
import com.ixnevex.cloud.webtv.nanbu.entity.json.JsonHomeAdv;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CommonModel implements CommonContract.CommonModel {

    /**
     * Set once in the constructor and read by every callback. Results reach the caller only
     * through this presenter, since no method returns a value.
     */
    private CommonContract.CommonPresenter mPresenter;

    public CommonModel(CommonContract.CommonPresenter presenter) {
        mPresenter = presenter;
    }


    /**
     * Reports through detailError with a code that the presenter turns into a screen state. Code 1
     * means a transport failure, 2 means the parse returned null (a code other than 200), and 0
     * means the body parsed but held no data. For example, a reply with code 200 and null data
     * gives detailError(0, ...), which the presenter shows as the empty view.
     */
    @Override
    public void getDetail(String newsId) {
        OkHttpUtils
                .get()
                .url("http://conf.newsapp.example/App_Config/news/commonNews")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("userName", MyConfig.userName)
                .addParams("siteId", "148")
                .addParams("newsId", newsId)
                .build()
                .execute(new CommonNewsCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // getMessage can return null for some exceptions, so a placeholder is
                        // logged in that case.
                        Log.e(e.getMessage() == null ? "空" : e.getMessage());
                        mPresenter.detailError(1, "网络异常，数据请求失败！");
                    }

                    @Override
                    public void onResponse(JsonGeneralNews response, int id) {

                        if (response == null) {
                            mPresenter.detailError(2, "数据请求失败！");
                        } else {
                            if (response.getData() != null) {
                                mPresenter.setDetail(response.getData());
                            } else {
                                mPresenter.detailError(0, "数据为空！");
                            }
                        }
                    }
                });
    }

    /**
     * Calls the same endpoint as getDetail but sends no userName, and keeps only the comment list
     * from the reply. A transport failure, a null parse result, and a reply with no data or a null
     * or empty comment list all go to commentError. The last case gets its own message, and the
     * view is never handed an empty list.
     */
    @Override
    public void getComment(String newsId) {
        OkHttpUtils.get().addParams("tagName", MyConfig.SITE_NAME).url("http://conf.newsapp.example/App_Config/news/commonNews")
                .addParams("siteId", "148").addParams("newsId", newsId).build()
                .execute(new CommonNewsCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(e.getMessage() == null ? "空" : e.getMessage());
                        mPresenter.commentError("网络异常，获取跟帖失败！");
                    }

                    @Override
                    public void onResponse(JsonGeneralNews response, int id) {

                        if (response == null) {
                            mPresenter.commentError("获取跟帖失败,请重新获取！");
                        } else {
                            // The checks run left to right, so getArticleComment is only called
                            // once data is known to be non-null.
                            if (response.getData() != null && response.getData().getArticleComment() != null && response.getData().getArticleComment().size() > 0) {
                                mPresenter.commentSuccess(response.getData().getArticleComment());
                            } else {
                                mPresenter.commentError("暂无跟帖,快快跟帖吧！");
                            }
                        }
                    }
                });
    }

    /**
     * Asks for the banner ads of the given catalog. Unlike the news calls, it sends no tagName.
     */
    @Override
    public void getAdv(String catalogId) {
        OkHttpUtils.get().url("http://conf.newsapp.example/App_Config/adv/getBanerAdv").addParams("siteId", "148")
                .addParams("catalogId", catalogId).build().execute(new AdvCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("@@新闻详情广告", e.getMessage() == null ? "null" : e.getMessage());
                mPresenter.advError();
            }

            @Override
            public void onResponse(JsonHomeAdv response, int id) {
                // The null case covers a non-200 code, because AdvCallBack maps that to null. A
                // missing or empty banner list gets the same advError as a failure.
                if (response == null) {
                    mPresenter.advError();
                } else if (response.getData() == null || response.getData().size() == 0) {
                    mPresenter.advError();
                } else {
                    mPresenter.setAdv(response.getData());
                }
            }
        });
    }

    /**
     * Reports a view of the article to the server. The outcome only goes to the log and the
     * presenter is never told, so a failed count has no visible effect.
     */
    @Override
    public void count(String newsId) {
        OkHttpUtils.get().url("http://conf.newsapp.example/App_Config/news/NewsCount").addParams("newsId", newsId)
                .addParams("tagName", MyConfig.SITE_NAME).addParams("siteId", String.valueOf(148)).build()
                .execute(new CountCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("@@新闻点击数出错", e.getMessage() == null ? "空" : e.getMessage());
                    }

                    @Override
                    public void onResponse(JsonAdvCount response, int id) {
                        if (response == null) {
                            Log.i("@@点击数失败", "新闻点击数返回为空！");
                        } else {
                            Log.i("@@点击成功", response.getMessage() == null ? "空" : response.getMessage());
                        }
                    }
                });
    }

    /**
     * Adds the article to the current user's favourites through the shared HttpCodeUrl endpoint,
     * where the action is chosen by the method parameter. The plain-text reply is not parsed. Any
     * body that contains SUCCESS anywhere counts as success.
     */
    @Override
    public void collect(String newsId) {
        OkHttpUtils.get().addParams("tagName", MyConfig.SITE_NAME).url(MyConfig.HttpCodeUrl)
                .addParams("method", "collectArticle").addParams("userName", MyConfig.userName)
                .addParams("siteId", String.valueOf(148)).addParams("articleID", newsId).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("@@收藏出错", e.getMessage() == null ? "空" : e.getMessage());
                        mPresenter.collectError("网络异常，请稍后重试！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("@@收藏", response);
                        if (response.contains("SUCCESS")) {
                            mPresenter.collectSuccess("成功收藏");
                        } else {
                            mPresenter.collectError("收藏失败，请稍后重试！");
                        }
                    }
                });
    }

    /**
     * Works like collect but uses the deleteCollectArticle method, with the same SUCCESS substring
     * test. Its success callback carries no message.
     */
    @Override
    public void cancelCollect(String newsId) {
        OkHttpUtils.get().addParams("tagName", MyConfig.SITE_NAME).url(MyConfig.HttpCodeUrl)
                .addParams("method", "deleteCollectArticle").addParams("userName", MyConfig.userName)
                .addParams("siteId", String.valueOf(148)).addParams("articleID", newsId).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("@@取消收藏出错", e.getMessage() == null ? "空" : e.getMessage());
                        mPresenter.cancelCollectError("网络异常，请稍后重试!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("@@取消收藏", response);
                        if (response.contains("SUCCESS")) {
                            mPresenter.cancelCollectSuccess();
                        } else {
                            mPresenter.cancelCollectError("取消失败，请稍后重试！");
                        }
                    }
                });
    }

    /**
     * Sends the article id as ID rather than articleID, and sends no siteId or userName. Success
     * is any body containing the character 0 anywhere. A transport failure and a body without a 0
     * both produce the same message, and nothing is logged.
     */
    @Override
    public void like(String newsId) {
        OkHttpUtils.get().addParams("tagName", MyConfig.SITE_NAME)
                .url(MyConfig.HttpCodeUrl).addParams("method", "getGoodViewCount")
                .addParams("ID", newsId).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.likeError("出错了,请稍后重试！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response.contains("0")) {
                            mPresenter.likeSuccess();
                        } else {
                            mPresenter.likeError("出错了,请稍后重试！");
                        }
                    }
                });
    }

    /**
     * Uses the same request shape and the same substring test as like, with getCancelGoodViewCount
     * as the method.
     */
    @Override
    public void cancelLike(String newsId) {
        OkHttpUtils.get().addParams("tagName", MyConfig.SITE_NAME)
                .url(MyConfig.HttpCodeUrl).addParams("method", "getCancelGoodViewCount")
                .addParams("ID", newsId).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.cancelLikeError("出错了,请稍后重试！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response.contains("0")) {
                            mPresenter.cancelLikeSuccess();
                        } else {
                            mPresenter.cancelLikeError("出错了,请稍后重试！");
                        }
                    }
                });
    }

    /**
     * Posts the comment as form parameters, while every other call here is a GET. title is sent as
     * Title and id as articleId. The ip value is fixed, and logo comes from MyConfig.headicon. A
     * body containing SUCCESS goes to sendSuccess, and anything else goes to sendError.
     */
    @Override
    public void sendComment(String title, String catalogId, String type, String id, String commentUser, String content) {
        OkHttpUtils.post().url(MyConfig.HttpCodeUrl)
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("method", "addComment").addParams("siteId", String.valueOf(148))
                .addParams("Title", title)
                .addParams("catalogId", catalogId).addParams("catalogType", type)
                .addParams("articleId", id).addParams("commentUser", commentUser)
                .addParams("content", content)
                .addParams("ip", "127.0.0.1").addParams("logo", MyConfig.headicon).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("@@@普通新闻发送评论", e.getMessage() == null ? "空" : e.getMessage());
                        mPresenter.sendError("网络异常，跟帖失败，请稍后重试!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("@@评论", response);
                        if (response.contains("SUCCESS")) {
                            mPresenter.sendSuccess("跟帖成功，等待审核!");
                        } else {
                            mPresenter.sendError("跟帖失败，请稍后重试!");
                        }
                    }
                });
    }

    /**
     * Shared by getDetail and getComment, so both apply the same code-200 rule and see the same
     * null on rejection.
     */
    public abstract class CommonNewsCallBack extends Callback<JsonGeneralNews> {

        @Override
        public JsonGeneralNews parseNetworkResponse(Response response, int id) throws Exception {
            //将返回的json字符串转为JsonGeneralNews数据类，code不为200时返回null
            String result = response.body().string();
            Log.i("@@普通新闻详情", result);
            JsonGeneralNews bean = new Gson().fromJson(result, JsonGeneralNews.class);
            // Only code 200 passes. A body with code 500, for example, still parses fine but is
            // returned as null, and onResponse then reports it as a failure without reading its
            // data.
            if (bean.getCode() != 200) {
                bean = null;
            }
            return bean;
        }
    }

    /**
     * Follows the same parse-and-filter pattern for the banner reply and is used only by getAdv.
     * Unlike the other two callback classes, it has package-private access.
     */
    abstract class AdvCallBack extends Callback<JsonHomeAdv> {

        @Override
        public JsonHomeAdv parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            Log.i("@@普通新闻栏目广告", result);
            JsonHomeAdv bean = new Gson().fromJson(result, JsonHomeAdv.class);
            if (bean.getCode() != 200) {
                bean = null;
            }
            return bean;
        }
    }


    /**
     * Used only by count, where a null result is logged and nothing more.
     */
    public abstract class CountCallBack extends Callback<JsonAdvCount> {

        @Override
        public JsonAdvCount parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            Log.i("@@@@@点击", result);
            JsonAdvCount bean = new Gson().fromJson(result, JsonAdvCount.class);
            if (bean.getCode() != 200) {
                bean = null;
            }
            return bean;
        }
    }
}
