/*
 * Binds the score activity's list, refresh layout and loading mask from its view tree and sends
 * back-button clicks to onViewClicked. Unbind clears those fields and detaches the click listener.
 */
package com.elledor.module_practice.ordernew.love.score;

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

public class PracticeShowScoreActivity_ViewBinding implements Unbinder {
  private PracticeShowScoreActivity target;

  private View backBtn;

  @UiThread
  public PracticeShowScoreActivity_ViewBinding(PracticeShowScoreActivity target) {
    // Without an explicit root, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeShowScoreActivity_ViewBinding(final PracticeShowScoreActivity target,
      View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    // Looked up as a plain required view, because only its click is needed, not a field.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtn = view;
    // The debouncing listener drops clicks that follow too closely on an earlier one, so finish is
    // not triggered repeatedly.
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
    PracticeShowScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;

    // The listener is removed before the reference is dropped, so the button no longer holds the
    // activity.
    backBtn.setOnClickListener(null);
    backBtn = null;
  }
}
