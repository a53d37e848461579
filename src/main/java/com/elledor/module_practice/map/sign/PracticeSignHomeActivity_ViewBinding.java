/*
 * Connects a PracticeSignHomeActivity's fields to views in its window using ButterKnife, and sends
 * clicks on four views to the activity's onViewClicked through debouncing listeners. The
 * constructor looks each view up by id and throws if a required one is missing. unbind reverses
 * this: it clears the activity's fields and every listener it set, and it may run only once per
 * binding.
 */
package com.elledor.module_practice.map.sign;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.elledor.module_practice.R;

public class PracticeSignHomeActivity_ViewBinding implements Unbinder {
  private PracticeSignHomeActivity target;

  private View restartLocation;

  private View signInBtn;

  private View signOutBtn;

  /**
   * The restart, sign-in, sign-out and back views are kept here only so unbind can remove their
   * click listeners; the back view has no matching field on the activity.
   */
  private View backBtn;

  @UiThread
  public PracticeSignHomeActivity_ViewBinding(PracticeSignHomeActivity target) {
    // Passes the window's decor view as the search root, so any view in the activity's whole
    // window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeSignHomeActivity_ViewBinding(final PracticeSignHomeActivity target, View source
      ) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.currentLocation = Utils.findRequiredViewAsType(source, R.id.current_location, "field 'currentLocation'", TextView.class);
    // The description names both the field and the click method, so a missing view reports every
    // member that depends on it.
    view = Utils.findRequiredView(source, R.id.restart_location, "field 'restartLocation' and method 'onViewClicked'");
    target.restartLocation = Utils.castView(view, R.id.restart_location, "field 'restartLocation'", TextView.class);
    restartLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_btn, "field 'signInBtn' and method 'onViewClicked'");
    target.signInBtn = Utils.castView(view, R.id.sign_in_btn, "field 'signInBtn'", TextView.class);
    signInBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_out_btn, "field 'signOutBtn' and method 'onViewClicked'");
    target.signOutBtn = Utils.castView(view, R.id.sign_out_btn, "field 'signOutBtn'", TextView.class);
    signOutBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back view gets only a click listener; no activity field is assigned for it.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeSignHomeActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mMapView = null;
    target.currentLocation = null;
    target.restartLocation = null;
    target.signInBtn = null;
    target.signOutBtn = null;

    // Removing each listener drops the inner listener objects, which hold a reference to the
    // activity.
    restartLocation.setOnClickListener(null);
    restartLocation = null;
    signInBtn.setOnClickListener(null);
    signInBtn = null;
    signOutBtn.setOnClickListener(null);
    signOutBtn = null;
    backBtn.setOnClickListener(null);
    backBtn = null;
  }
}
