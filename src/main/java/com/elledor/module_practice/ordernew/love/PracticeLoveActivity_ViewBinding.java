/*
 * Wires PracticeLoveActivity's view fields and click handler to its layout, and undoes that wiring
 * in unbind. The constructor looks up each view by id, fills the six view fields, and routes the
 * back, order and score-detail buttons to onViewClicked. Those three buttons are kept so unbind
 * can detach their listeners. unbind clears the activity's fields and listeners and may run only
 * once.
 */
package com.elledor.module_practice.ordernew.love;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.elledor.module_practice.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeLoveActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here means the bindings were already
   * released.
   */
  private PracticeLoveActivity target;

  /**
   * Kept only so unbind can remove the click listeners these views hold.
   */
  private View backBtnView;
  private View orderBtnView;
  private View scoreDetailBtnView;

  @UiThread
  public PracticeLoveActivity_ViewBinding(PracticeLoveActivity target) {
    // Without an explicit root, the lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeLoveActivity_ViewBinding(final PracticeLoveActivity target, View source) {
    this.target = target;

    // Required lookups throw, naming the quoted field, when the id is missing or the view has
    // another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_Layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.scoreLayout = Utils.findRequiredViewAsType(source, R.id.score_layout, "field 'scoreLayout'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    // The debouncing listener drops a click that comes too soon after a previous one, so a double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_btn, "method 'onViewClicked'");
    orderBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_detail_btn, "method 'onViewClicked'");
    scoreDetailBtnView = view;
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
    PracticeLoveActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.viewFlipper = null;
    target.loadMask = null;
    target.scoreLayout = null;

    // Listeners are removed so these views no longer reach the activity after unbind.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    orderBtnView.setOnClickListener(null);
    orderBtnView = null;
    scoreDetailBtnView.setOnClickListener(null);
    scoreDetailBtnView = null;
  }
}
