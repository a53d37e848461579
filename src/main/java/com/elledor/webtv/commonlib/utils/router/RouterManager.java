/*
 * Wraps ARouter so callers open pages by route path, with or without a Bundle of extras, from a
 * given Activity, or for a result. openNews maps a news item's numeric type to one of six routes
 * and fills in the extras each target page reads. toLogin chooses between a launch that returns a
 * result and a plain launch, depending on what kind of Context it receives.
 */
package com.elledor.webtv.commonlib.utils.router;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.commonlib.entity.news.NewsBean;

/**
 * 路由跳转
 */
public class RouterManager {
    /**
     * Route of the login page; toLogin is its only user.
     */
    private static final String LOGIN = "/users/login";

    public static void navigate(String path) {
        ARouter.getInstance().build(path).navigation();
    }

    public static void navigate(String path, Bundle bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation();
    }

    /**
     * 按新闻类型打开（同时政页）：1 文章，2 组图，3 直播，4 广告，5 视频，101 抓取
     */
    public static void openNews(NewsBean bean) {
        Bundle bundle = new Bundle();
        // The type is turned into a String to match the string cases; a type outside the six
        // listed matches no case and nothing is opened.
        switch (String.valueOf(bean.getType())) {
            case "1":
                bundle.putString("id", bean.getID());
                navigate("/news/normal", bundle);
                break;
            case "2":
                bundle.putString("id", bean.getID());
                bundle.putString("section", bean.getCatalogID());
                navigate("/news/picture", bundle);
                break;
            case "3":
                // The live page reads the id under "newsId", while every other route here uses
                // "id".
                bundle.putString("newsId", bean.getID());
                bundle.putString("liveType", bean.getLivetype());
                navigate("/news/live", bundle);
                break;
            case "4":
                bundle.putString("id", bean.getID());
                bundle.putString("title", bean.getTitle());
                bundle.putString("url", bean.getRedirectURL());
                navigate("/adv/advDetail", bundle);
                break;
            case "5":
                bundle.putString("id", bean.getID());
                navigate("/news/video", bundle);
                break;
            case "101":
                bundle.putString("id", bean.getID());
                navigate("/news/catch", bundle);
                break;
        }
    }

    /**
     * 从 activity 打开 path（以该 Activity 为上下文）
     */
    public static void navigateFrom(Activity activity, Bundle bundle, String path) {
        ARouter.getInstance().build(path).with(bundle).navigation(activity);
    }

    /**
     * 打开 path，结果回到 activity 的 onActivityResult(requestCode)
     */
    public static void startForResult(Activity activity, String path, Bundle bundle, int requestCode) {
        ARouter.getInstance().build(path).with(bundle).navigation(activity, requestCode);
    }

    /**
     * 打开主应用的登录页
     */
    public static void toLogin(Context context, int requestCode) {
        // Only an Activity can receive onActivityResult, so the requestCode is used only on this
        // branch; with any other Context the login page still opens but the requestCode is
        // dropped.
        if (context instanceof Activity) {
            ARouter.getInstance().build(LOGIN).navigation((Activity) context, requestCode);
        } else {
            ARouter.getInstance().build(LOGIN).navigation(context);
        }
    }
}
