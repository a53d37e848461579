/*
 * Links the fragment's three annotated view fields to views in its inflated layout, and clears
 * them again in unbind.
 */
package com.elledor.module_practice.score.shop.fragment.list.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeScoreShopListFragment_ViewBinding implements Unbinder {
    private PracticeScoreShopListFragment target;

    @UiThread
    public PracticeScoreShopListFragment_ViewBinding(PracticeScoreShopListFragment target, View source) {
        this.target = target;

        // Each lookup fails at once, naming the field, if the id is missing or the view has
        // another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PracticeScoreShopListFragment target = this.target;
        // A second unbind throws, because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.loadMask = null;
        target.refreshLayout = null;
    }
}
