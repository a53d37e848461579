/*
 * Binds the rank fragment's loading mask, two lists and refresh layout to its fields. Taps on
 * time_more and on score_more both go to one onViewClicked(View) handler, which receives the
 * tapped view so it can tell them apart. unbind clears the fields and both listeners, and it
 * throws if run a second time.
 */
package com.elledor.module_practice.ranknew;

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

public class PracticeNewRankFragment_ViewBinding implements Unbinder {
  private PracticeNewRankFragment target;

  private View timeMoreView;

  private View scoreMoreView;

  /**
   * There is no one-argument form here, unlike the activity binding. The caller must pass the
   * fragment's inflated root as source, and every id below must be inside it.
   */
  @UiThread
  public PracticeNewRankFragment_ViewBinding(final PracticeNewRankFragment target, View source) {
    this.target = target;

    View view;
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.timeRecyclerView = Utils.findRequiredViewAsType(source, R.id.time_recycler_view, "field 'timeRecyclerView'", RecyclerView.class);
    target.scoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.score_recycler_view, "field 'scoreRecyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.time_more, "method 'onViewClicked'");
    timeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local view is reused for the second button. scoreMoreView keeps its own reference so
    // unbind can detach that listener separately.
    view = Utils.findRequiredView(source, R.id.score_more, "method 'onViewClicked'");
    scoreMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeNewRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadMask = null;
    target.timeRecyclerView = null;
    target.scoreRecyclerView = null;
    target.refresh = null;

    // Removing both listeners stops the views from holding this fragment through the anonymous
    // click handlers.
    timeMoreView.setOnClickListener(null);
    timeMoreView = null;
    scoreMoreView.setOnClickListener(null);
    scoreMoreView = null;
  }
}
