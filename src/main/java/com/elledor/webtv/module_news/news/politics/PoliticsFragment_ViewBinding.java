/*
 * Connects the fragment's three view fields to views found by id in the inflated layout, and
 * clears them again on unbind. findRequiredViewAsType fails if a view is missing or of the wrong
 * type, and names the field in its message.
 */
package com.elledor.webtv.module_news.news.politics;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PoliticsFragment_ViewBinding implements Unbinder {
    private PoliticsFragment target;

    @UiThread
    public PoliticsFragment_ViewBinding(PoliticsFragment target, View source) {
        this.target = target;

        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recycleView'", RecyclerView.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PoliticsFragment target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
        target.loadMask = null;
        target.refreshLayout = null;
    }
}
