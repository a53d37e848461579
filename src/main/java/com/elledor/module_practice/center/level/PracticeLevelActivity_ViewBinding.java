/*
 * Binds five views of PracticeLevelActivity's layout to its fields and wires the back view to
 * onViewClicked(). unbind clears them again and throws if called twice.
 */
package com.elledor.module_practice.center.level;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeLevelActivity_ViewBinding implements Unbinder {
  private PracticeLevelActivity target;

  private View viewBack;

  @UiThread
  public PracticeLevelActivity_ViewBinding(PracticeLevelActivity target) {
    // The decor view is the lookup root, so ids are found anywhere in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeLevelActivity_ViewBinding(final PracticeLevelActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field if the layout lacks the id
    // or the view has another type.
    target.progressTxt = Utils.findRequiredViewAsType(source, R.id.progress_txt, "field 'progressTxt'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.loadMask, "field 'loadMask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the center screen, this handler takes no view, since back is the only click
        // target bound here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeLevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressTxt = null;
    target.title = null;
    target.progressBar = null;
    target.recycleView = null;
    target.loadMask = null;

    // Removing the listener also drops its reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
