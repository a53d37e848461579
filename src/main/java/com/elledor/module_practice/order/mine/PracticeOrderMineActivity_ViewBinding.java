/*
 * Wires PracticeOrderMineActivity's views: the constructor looks up the list, refresh layout and
 * loading mask by id and stores them in the activity's public fields. It also gives back_btn a
 * debounced click listener that calls onViewClicked. unbind clears those fields and the listener;
 * a second call throws.
 */
package com.elledor.module_practice.order.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeOrderMineActivity_ViewBinding implements Unbinder {
  private PracticeOrderMineActivity target;

  private View backBtnView;

  @UiThread
  public PracticeOrderMineActivity_ViewBinding(PracticeOrderMineActivity target) {
    // The window's decor view serves as the root that every id is looked up under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeOrderMineActivity_ViewBinding(final PracticeOrderMineActivity target,
      View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    // The view is kept in a field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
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
    PracticeOrderMineActivity target = this.target;
    // target is nulled on the first unbind, so this check makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
