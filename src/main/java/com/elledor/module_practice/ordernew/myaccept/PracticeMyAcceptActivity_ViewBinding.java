/*
 * Connects PracticeMyAcceptActivity to its layout. The constructor looks up the title,
 * RecyclerView, refresh layout and loading mask by id, assigns them to the activity's fields, and
 * routes back-button clicks to onViewClicked. unbind reverses this by clearing those fields and
 * the click listener, and it may be called only once.
 */
package com.elledor.module_practice.ordernew.myaccept;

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

public class PracticeMyAcceptActivity_ViewBinding implements Unbinder {
    private PracticeMyAcceptActivity target;

    private View viewBackBtn;

    @UiThread
    public PracticeMyAcceptActivity_ViewBinding(PracticeMyAcceptActivity target) {
        // With no source view given, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PracticeMyAcceptActivity_ViewBinding(final PracticeMyAcceptActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        viewBackBtn = view;
        // DebouncingOnClickListener drops clicks that arrive too close together, so rapid taps do
        // not call finish several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PracticeMyAcceptActivity target = this.target;
        // target being null marks the binding as already released, so a second unbind fails with
        // this exception instead of touching cleared views.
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
