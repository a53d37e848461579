/*
 * Binds PracticeMessageActivity to its layout. The constructor finds the list, refresh layout,
 * loading mask and title in the root view and assigns them to the activity's fields. It also hooks
 * the back button to onViewClicked through a DebouncingOnClickListener. unbind clears those fields
 * and the button's listener, and throws if it is called a second time.
 */
package com.elledor.module_practice.ordernew.message;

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

public class PracticeMessageActivity_ViewBinding implements Unbinder {
    private PracticeMessageActivity target;

    private View view2836;

    @UiThread
    public PracticeMessageActivity_ViewBinding(PracticeMessageActivity target) {
        // Uses the window's decor view as root, so the layout must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PracticeMessageActivity_ViewBinding(final PracticeMessageActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not of the stated type, and the
        // quoted text names the field in that error.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        // Kept so that unbind can detach the click listener.
        view2836 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed on, since the activity's handler takes no
                // argument.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PracticeMessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any repeated unbind fail at the check above.
        this.target = null;

        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;
        target.title = null;

        view2836.setOnClickListener(null);
        view2836 = null;
    }
}
