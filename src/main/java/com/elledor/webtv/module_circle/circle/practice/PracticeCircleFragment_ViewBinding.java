/*
 * Attaches the tab layout, view pager and loading mask of PracticeCircleFragment from its inflated
 * view by id, throwing an IllegalStateException if any view is missing or has another type. unbind
 * clears those three fields and the target reference, so only one unbind per binding is allowed.
 */
package com.elledor.webtv.module_circle.circle.practice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.elledor.webtv.module_circle.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeCircleFragment_ViewBinding implements Unbinder {
  private PracticeCircleFragment target;

  @UiThread
  public PracticeCircleFragment_ViewBinding(PracticeCircleFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeCircleFragment target = this.target;
    // The stored target doubles as the bound flag; once it is null, another unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.loadMask = null;
  }
}
