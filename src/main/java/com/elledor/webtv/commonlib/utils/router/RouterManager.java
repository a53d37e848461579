package com.elledor.webtv.commonlib.utils.router;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 路由跳转
 */
public class RouterManager {
    private static final String LOGIN = "/users/login";

    public static void navigate(String path) {
        ARouter.getInstance().build(path).navigation();
    }

    public static void navigate(String path, Bundle bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation();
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
        if (context instanceof Activity) {
            ARouter.getInstance().build(LOGIN).navigation((Activity) context, requestCode);
        } else {
            ARouter.getInstance().build(LOGIN).navigation(context);
        }
    }
}
