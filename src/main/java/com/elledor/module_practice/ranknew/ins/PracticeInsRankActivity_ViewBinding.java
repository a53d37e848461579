/*
 * Connects the rank activity's annotated fields and its back-button click to views in its layout,
 * and clears those links again in unbind. The one-argument constructor searches the window's decor
 * view, while the two-argument one searches any given root. unbind may run only once: a second
 * call finds target null and throws IllegalStateException.
 */
package com.elledor.module_practice.ranknew.ins;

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

public class PracticeInsRankActivity_ViewBinding implements Unbinder {
  private PracticeInsRankActivity target;

  private View backBtnView;

  @UiThread
  public PracticeInsRankActivity_ViewBinding(PracticeInsRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeInsRankActivity_ViewBinding(final PracticeInsRankActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view fails with a readable
    // message.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", TextView.class);
    backBtnView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has handled the first
    // one, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeInsRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;

    // The listener is removed through the stored view because the activity's backBtn field has
    // already been set to null above.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
