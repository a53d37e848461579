/*
 * Binds the activity's views by id: it stores title and centerEnterBtn in the activity's fields
 * and sends clicks on center_enter_btn and back_btn to onViewClicked through debouncing listeners.
 * The views are kept so that unbind can clear both the fields and the listeners.
 */
package com.elledor.module_practice.score.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;

public class PracticeScoreShopActivity_ViewBinding implements Unbinder {
  private PracticeScoreShopActivity target;
  private View viewCenterEnterBtn;
  private View viewBackBtn;

  @UiThread
  public PracticeScoreShopActivity_ViewBinding(PracticeScoreShopActivity target) {
    // The window's decor view is the root used to look up every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeScoreShopActivity_ViewBinding(final PracticeScoreShopActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.center_enter_btn, "field 'centerEnterBtn' and method 'onViewClicked'");
    target.centerEnterBtn = Utils.castView(view, R.id.center_enter_btn, "field 'centerEnterBtn'", ImageView.class);
    viewCenterEnterBtn = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // double tap does not navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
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
    PracticeScoreShopActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.centerEnterBtn = null;

    // Removing the listeners stops the views from keeping the activity reachable through the click
    // callbacks.
    viewCenterEnterBtn.setOnClickListener(null);
    viewCenterEnterBtn = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
