/*
 * Finds the fragment's list, refresh layout and loading mask in the given root view and stores
 * them in its fields; unbind sets them back to null.
 */
package com.elledor.module_practice.ordernew.love.reward;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeRewardFragment_ViewBinding implements Unbinder {
  private PracticeRewardFragment target;

  @UiThread
  public PracticeRewardFragment_ViewBinding(PracticeRewardFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception quoting the field text when the id is absent from the
    // layout or has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeRewardFragment target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;
    target.loadMask = null;
  }
}
