/*
 * Binds and releases the fragment's three views. The constructor looks up each id in the inflated
 * source view and assigns it to the matching field, failing when the view is missing or of the
 * wrong type. unbind clears those fields and this binding's reference to the fragment.
 */
package com.elledor.module_practice.ordernew.pending.upload;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeOrderUploadFragment_ViewBinding implements Unbinder {
  private PracticeOrderUploadFragment target;

  @UiThread
  public PracticeOrderUploadFragment_ViewBinding(PracticeOrderUploadFragment target,
      View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeOrderUploadFragment target = this.target;
    if (target == null) {
      // A second unbind throws, because the first one set target to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;
  }
}
