/*
 * Assigns the activity's four view fields from the given root view and connects the back button to
 * onViewClicked. unbind undoes both. The one-argument constructor uses the window's decor view as
 * the root. Each lookup goes through Butterknife's required-view helpers, which throw instead of
 * leaving a field null when an id is missing or has the wrong type.
 */
package com.elledor.module_practice.ordernew.myorder;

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

public class PracticeMyOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private PracticeMyOrderActivity target;

    /**
     * Kept so that unbind can detach the click listener.
     */
    private View viewBackBtn;

    @UiThread
    public PracticeMyOrderActivity_ViewBinding(PracticeMyOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PracticeMyOrderActivity_ViewBinding(final PracticeMyOrderActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        viewBackBtn = view;
        // The debouncing listener filters rapid repeated clicks, so a double tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PracticeMyOrderActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;

        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
    }
}
