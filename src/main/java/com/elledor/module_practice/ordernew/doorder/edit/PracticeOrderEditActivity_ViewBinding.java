/*
 * Binds the edit activity's loading mask field and routes the back button's click to its
 * `onClick`. The one-argument constructor uses the window's decor view as the root to search.
 * `unbind` clears the field and the listener, and throws if called a second time.
 */
package com.elledor.module_practice.ordernew.doorder.edit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeOrderEditActivity_ViewBinding implements Unbinder {
    private PracticeOrderEditActivity target;

    private View backBtnView;

    @UiThread
    public PracticeOrderEditActivity_ViewBinding(PracticeOrderEditActivity target) {
        // The decor view contains the whole content layout, so both ids are found there once the
        // activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PracticeOrderEditActivity_ViewBinding(final PracticeOrderEditActivity target, View source) {
        this.target = target;

        View view;
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is not passed on, because the activity's `onClick` takes no
                // arguments.
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PracticeOrderEditActivity target = this.target;
        // A second unbind throws, because `target` was already cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadMask = null;

        // Removing the listener drops the anonymous class that captures the activity.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
