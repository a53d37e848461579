/*
 * Base fragment that builds and binds its view, then tracks whether the fragment is really visible
 * to the user and calls hooks on each change. Three signals feed changeVisible: resume and pause,
 * the user-visible hint set by pagers, and show or hide by a transaction. The three flags record
 * whether the view exists, whether lazyLoad has run, and the last visibility reported, so the
 * hooks fire only on real transitions.
 */
package com.elledor.webtv.basiclib.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment基类：创建并绑定视图后依次调用 初始化 → 监听；首次可见时懒加载，可见性变化时回调 onVisible/onInvisible
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;
    private boolean viewCreated;
    private boolean loaded;
    private boolean visible;
    private ProgressDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        ARouter.getInstance().inject(this);
        initData();
        setListener();
        // Set last, so visibility signals that arrive while the view is still being built are
        // ignored.
        viewCreated = true;
        return view;
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initData() {
    }

    protected void setListener() {
    }

    /**
     * 首次对用户可见时调用一次
     */
    protected void lazyLoad() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Visible only if neither hidden nor hinted away; for example, a resumed pager page that
        // is off screen stays invisible.
        if (!isHidden() && getUserVisibleHint()) {
            changeVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always reports invisible, whatever the other two signals say.
        changeVisible(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before resume, the hint is only recorded by the superclass, and onResume reads it later.
        if (isResumed()) {
            changeVisible(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            changeVisible(!hidden);
        }
    }

    private void changeVisible(boolean isVisible) {
        // Repeated signals with the same value are dropped, so onVisible and onInvisible strictly
        // alternate.
        if (!viewCreated || visible == isVisible) {
            return;
        }
        visible = isVisible;
        if (isVisible) {
            // loaded is never reset, not even in onDestroyView, so lazyLoad runs once per fragment
            // instance even if its view is recreated.
            if (!loaded) {
                loaded = true;
                lazyLoad();
            }
            onVisible();
        } else {
            onInvisible();
        }
    }

    public void showToast(String msg, int type) {
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showLoading() {
        // Does nothing while detached, since the dialog needs an activity context.
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void hideSoftInput() {
        // The window token comes from the focused view; with nothing focused, the keyboard is left
        // as it is.
        if (getActivity() == null || getActivity().getCurrentFocus() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissLoading();
        // Cleared so visibility signals after the view is gone do nothing until a new view is
        // created.
        viewCreated = false;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
