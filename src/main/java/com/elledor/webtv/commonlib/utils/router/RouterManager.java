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
