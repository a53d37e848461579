/*
 * Connects the views and click handling of PracticeVolSelectActivity to its layout, and clears
 * them again on unbind. The constructor looks up each required view in the source view, assigns
 * the activity's fields, and routes the back, select-all and commit buttons to the activity's
 * onClick. It keeps those three button views so unbind can detach their listeners. unbind may run
 * only once: it nulls the target first, so a second call throws IllegalStateException.
 */
package com.elledor.module_practice.ordernew.love.detail.vol;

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

public class PracticeVolSelectActivity_ViewBinding implements Unbinder {
    private PracticeVolSelectActivity target;

    /**
     * Button views kept only so unbind can remove their listeners.
     */
    private View allBtnView;
    private View backBtnView;
    private View commitBtnView;

    @UiThread
    public PracticeVolSelectActivity_ViewBinding(PracticeVolSelectActivity target) {
        // Uses the window's decor view as the root to search, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PracticeVolSelectActivity_ViewBinding(final PracticeVolSelectActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, naming the field and method
        // in its message.
        view = Utils.findRequiredView(source, R.id.all_btn, "field 'allBtn' and method 'onClick'");
        target.allBtn = Utils.castView(view, R.id.all_btn, "field 'allBtn'", TextView.class);
        allBtnView = view;
        // The debouncing listener drops a click that follows too soon after one already handled,
        // so a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        // back_btn has no field, so only its view is kept, for unbind.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onClick'");
        commitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PracticeVolSelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeat call fails the check above.
        this.target = null;

        target.allBtn = null;
        target.recyclerView = null;
        target.refresh = null;
        target.loadMask = null;

        allBtnView.setOnClickListener(null);
        allBtnView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        commitBtnView.setOnClickListener(null);
        commitBtnView = null;
    }
}
