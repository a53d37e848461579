/*
 * Connects the fragment's fields to views found under a given root view and routes sort-button
 * clicks to onViewClicked. The constructor looks up each id and assigns it to the fragment,
 * failing if a view is missing or has the wrong type. unbind clears those fields and the click
 * listener, and it may only be called once.
 */
package com.elledor.module_practice.ordernew.pending.service;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeOrderServiceFragment_ViewBinding implements Unbinder {
    private PracticeOrderServiceFragment target;

    /**
     * Kept so unbind can remove the click listener after the fragment's own field has been
     * cleared.
     */
    private View sortBtnView;

    @UiThread
    public PracticeOrderServiceFragment_ViewBinding(final PracticeOrderServiceFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.sort_btn, "field 'sortBtn' and method 'onViewClicked'");
        target.sortBtn = Utils.castView(view, R.id.sort_btn, "field 'sortBtn'", TextView.class);
        sortBtnView = view;
        // The debouncing listener ignores a second click that arrives while an earlier one is
        // still being dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PracticeOrderServiceFragment target = this.target;
        // The target being null marks a binding that was already cleared, so a second unbind
        // throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sortBtn = null;
        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;

        // Removing the listener stops it from holding the old target after unbind.
        sortBtnView.setOnClickListener(null);
        sortBtnView = null;
    }
}
