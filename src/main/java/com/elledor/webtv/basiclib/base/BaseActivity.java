/*
 * Base activity that fixes a setup order for subclasses and provides shared helpers for toasts, a
 * loading dialog and hiding the keyboard. The layout is set before ButterKnife binding and ARouter
 * injection, so initData and initListener can use bound views and injected fields. onDestroy
 * dismisses the dialog and releases the bindings.
 */
package com.elledor.webtv.basiclib.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity基类：设置布局、绑定控件、注入路由参数，然后依次调用 沉浸式状态栏 → 初始化 → 监听 三个钩子
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected ImmersionBar mImmersionBar;
    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // This class does not keep the return value, so a subclass that needs its presenter must
        // hold it itself.
        createPresenter();
        mImmersionBar = ImmersionBar.with(this);
        initImmersionBar(mImmersionBar);
        initData();
        initListener();
    }

    protected abstract int getLayoutId();

    protected abstract BaseIViewPresenter createPresenter();

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * Runs before initData; subclasses override it to style the status bar differently.
     */
    protected void initImmersionBar(ImmersionBar mImmersionBar) {
        setDefaultImmersionBar();
    }

    /**
     * 默认状态栏：白底黑字
     */
    protected void setDefaultImmersionBar() {
        mImmersionBar.statusBarColor(android.R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        // The dialog is created once and reused. The user cannot cancel it, so each showLoading
        // needs a matching dismissLoading.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCancelable(false);
        }
        // Skipped for a finishing activity, so no dialog window is attached to an activity that is
        // closing.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void hideSoftInput(IBinder token) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null token, such as one from a view not attached to a window, makes this a no-op.
        if (imm != null && token != null) {
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes away so its window is not left
        // attached; unbinding then clears the bound view fields.
        dismissLoading();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
