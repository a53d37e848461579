/*
 * Connects PracticeOrderTypeActivity to its layout. It finds the title and recycler views by id
 * and stores them in the activity's fields, and it routes clicks on the back and commit buttons to
 * onViewClicked. unbind clears those fields and listeners, and it throws if called a second time.
 */
package com.elledor.module_practice.order.type;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;

public class PracticeOrderTypeActivity_ViewBinding implements Unbinder {
  private PracticeOrderTypeActivity activity;

  private View backBtnView;

  private View commitBtnView;

  @UiThread
  public PracticeOrderTypeActivity_ViewBinding(PracticeOrderTypeActivity target) {
    // Uses the window decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeOrderTypeActivity_ViewBinding(final PracticeOrderTypeActivity activity,
      View source) {
    this.activity = activity;

    View view;
    // A missing id or a view of another type makes the lookup throw, naming the field in the
    // message.
    activity.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    activity.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    // Debounced, so rapid repeat taps on back or commit are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onViewClicked'");
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeOrderTypeActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling this before clearing the fields means a repeated unbind fails at the check above.
    this.activity = null;

    activity.title = null;
    activity.recycleView = null;

    // Detaches the listeners so the released views stop forwarding clicks to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
