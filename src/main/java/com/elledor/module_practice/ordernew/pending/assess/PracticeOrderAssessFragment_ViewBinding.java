/*
 * Assigns PracticeOrderAssessFragment's list, refresh layout and loading mask from views found by
 * id in the inflated view; unbind clears them again.
 */
package com.elledor.module_practice.ordernew.pending.assess;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeOrderAssessFragment_ViewBinding implements Unbinder {
    private PracticeOrderAssessFragment target;

    @UiThread
    public PracticeOrderAssessFragment_ViewBinding(PracticeOrderAssessFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type, with the field
        // name in the message, so the layout must contain all three ids.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PracticeOrderAssessFragment target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the fragment from holding on to views after they are gone.
        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;
    }
}
