/*
 * Base application that runs subclass setup in a fixed order at process start, so the stored
 * instance and ARouter are ready before initModules runs.
 */
package com.elledor.webtv.basiclib.base;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 应用基类：启动时先保存实例，再初始化路由和各个模块
 */
public abstract class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        initInstance(this);
        ARouter.init(this);
        initModules(this);
    }

    public abstract void initInstance(Application application);

    public abstract void initModules(Application application);
}
