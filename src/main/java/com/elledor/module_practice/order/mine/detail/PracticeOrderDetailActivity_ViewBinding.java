/*
 * Connects PracticeOrderDetailActivity to its layout. The constructor looks up each required view
 * by id, casts it and stores it in the activity's public fields, then attaches click listeners for
 * the back and more buttons that forward to onViewClicked. unbind reverses this by clearing the
 * fields and listeners, and it may run only once per binding.
 */
package com.elledor.module_practice.order.mine.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;
import com.elledor.webtv.commonlib.utils.view.NineGridLayout.NineLayout;

public class PracticeOrderDetailActivity_ViewBinding implements Unbinder {
  private PracticeOrderDetailActivity activity;

  private View backBtnView;

  private View moreBtnView;

  @UiThread
  public PracticeOrderDetailActivity_ViewBinding(PracticeOrderDetailActivity target) {
    // With only a target, the activity's window decor view is the root searched for every view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeOrderDetailActivity_ViewBinding(final PracticeOrderDetailActivity activity,
      View source) {
    this.activity = activity;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in the message.
    activity.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    activity.nineLayout = Utils.findRequiredViewAsType(source, R.id.nine_layout, "field 'nineLayout'", NineLayout.class);
    activity.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    activity.typeName = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'typeName'", TextView.class);
    activity.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", ImageView.class);
    activity.actTitle = Utils.findRequiredViewAsType(source, R.id.act_title, "field 'actTitle'", TextView.class);
    activity.actLayout = Utils.findRequiredViewAsType(source, R.id.act_layout, "field 'actLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    // The view is kept so unbind can detach its listener later.
    backBtnView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "method 'onViewClicked'");
    moreBtnView = view;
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
    PracticeOrderDetailActivity activity = this.activity;
    // A second unbind finds activity null and throws here.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so any later unbind call hits the check above.
    this.activity = null;

    activity.content = null;
    activity.nineLayout = null;
    activity.address = null;
    activity.typeName = null;
    activity.status = null;
    activity.actTitle = null;
    activity.actLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    moreBtnView.setOnClickListener(null);
    moreBtnView = null;
  }
}
