/*
 * Connects PracticeOrderActivity to its views and releases them again. The constructor looks up
 * the tab layout, pager and back button, throwing if any is missing or of the wrong type, and
 * sends back-button clicks through a debouncing listener to target.onClick; unbind clears each of
 * them.
 */
package com.elledor.module_practice.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.elledor.module_practice.R;

public class PracticeOrderActivity_ViewBinding implements Unbinder {
  private PracticeOrderActivity target;

  private View viewBackBtn;

  @UiThread
  public PracticeOrderActivity_ViewBinding(PracticeOrderActivity target) {
    // With only the activity given, the lookup searches its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeOrderActivity_ViewBinding(final PracticeOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeOrderActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
