/*
 * Connects PracticeCircleDetailFragment's five view fields to views in its inflated layout and
 * clears them again. The constructor looks up each view by id in source and casts it.
 * findRequiredViewAsType throws an IllegalStateException that names the field when a view is
 * missing or has another type, so the layout must contain all five ids.
 */
package com.elledor.webtv.module_circle.circle.practice;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.commonlib.utils.view.editbar.EditBar;
import com.elledor.webtv.module_circle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeCircleDetailFragment_ViewBinding implements Unbinder {
  private PracticeCircleDetailFragment target;

  @UiThread
  public PracticeCircleDetailFragment_ViewBinding(PracticeCircleDetailFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.editbar = Utils.findRequiredViewAsType(source, R.id.editBar, "field 'editbar'", EditBar.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'addBtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeCircleDetailFragment target = this.target;
    // The stored target also serves as the bound flag, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;
    target.editbar = null;
    target.loadMask = null;
    target.addBtn = null;
  }
}
