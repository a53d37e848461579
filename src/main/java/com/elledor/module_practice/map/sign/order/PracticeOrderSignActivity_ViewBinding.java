/*
 * Connects a PracticeOrderSignActivity to its layout. The constructor looks up each view by
 * resource id and stores it in the activity's matching field. It gives nine clickable views a
 * debouncing listener that forwards the click to the activity's single onViewClicked handler. The
 * binder keeps its own references to those nine views so unbind can detach their listeners later.
 * unbind clears every activity field and listener; it may run at most once, and afterwards the
 * activity's view fields are null.
 */
package com.elledor.module_practice.map.sign.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.module_practice.R;
import com.elledor.webtv.commonlib.utils.ninephotolayout.BGANinePhotoLayout;
import com.elledor.webtv.commonlib.utils.ninephotolayout.BGASortableNinePhotoLayout;

public class PracticeOrderSignActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private PracticeOrderSignActivity target;

  /**
   * Each of these private View fields holds a clickable view only so unbind can remove its
   * listener; backBtn and commitBtn are not stored on the activity, so these are their only
   * references here.
   */
  private View signInBtn;

  private View signInArea;

  private View signInRestartLocation;

  private View signOutBtn;

  private View signOutArea;

  private View signOutRestartLocation;

  private View signBtn;

  private View backBtn;

  private View commitBtn;

  /**
   * Binds against the window's decor view, so the layout must already be in the window before this
   * runs, since every lookup below is required.
   */
  @UiThread
  public PracticeOrderSignActivity_ViewBinding(PracticeOrderSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view, so the same bindings can be applied to any view hierarchy that
   * contains these ids.
   */
  @UiThread
  public PracticeOrderSignActivity_ViewBinding(final PracticeOrderSignActivity target, View source
      ) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType finds the id under source and casts it to the given class; the
    // quoted description names the field in the exception thrown when the id is absent or of
    // another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.signInDot = Utils.findRequiredViewAsType(source, R.id.sign_in_dot, "field 'signInDot'", RoundedImageView.class);
    target.signInTxt = Utils.findRequiredViewAsType(source, R.id.sign_in_txt, "field 'signInTxt'", TextView.class);
    target.signInTime = Utils.findRequiredViewAsType(source, R.id.sign_in_time, "field 'signInTime'", TextView.class);
    target.signInAddress = Utils.findRequiredViewAsType(source, R.id.sign_in_address, "field 'signInAddress'", TextView.class);
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", ImageView.class);
    // Clickable views are first found as a plain View, then cast for the activity field, and the
    // uncast reference is kept for unbind; the shared local variable view is reused for each such
    // pair of steps.
    view = Utils.findRequiredView(source, R.id.sign_in_btn, "field 'signInBtn' and method 'onViewClicked'");
    target.signInBtn = Utils.castView(view, R.id.sign_in_btn, "field 'signInBtn'", TextView.class);
    signInBtn = view;
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so a double tap
    // reaches onViewClicked once; the activity tells the views apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.signInTip = Utils.findRequiredViewAsType(source, R.id.sign_in_tip, "field 'signInTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_in_area, "field 'signInArea' and method 'onViewClicked'");
    // signInArea is cast to TextView, so the layout element with this id must be a TextView or a
    // subclass of it.
    target.signInArea = Utils.castView(view, R.id.sign_in_area, "field 'signInArea'", TextView.class);
    signInArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.signInLocation = Utils.findRequiredViewAsType(source, R.id.sign_in_location, "field 'signInLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_in_restart_location, "field 'signInRestartLocation' and method 'onViewClicked'");
    target.signInRestartLocation = Utils.castView(view, R.id.sign_in_restart_location, "field 'signInRestartLocation'", TextView.class);
    signInRestartLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // indexView is bound as a plain View with no cast, so any view type in the layout is accepted.
    target.indexView = Utils.findRequiredView(source, R.id.index_view, "field 'indexView'");
    target.signOutDot = Utils.findRequiredViewAsType(source, R.id.sign_out_dot, "field 'signOutDot'", RoundedImageView.class);
    target.signOutTxt = Utils.findRequiredViewAsType(source, R.id.sign_out_txt, "field 'signOutTxt'", TextView.class);
    target.signOutTime = Utils.findRequiredViewAsType(source, R.id.sign_out_time, "field 'signOutTime'", TextView.class);
    target.signOutAddress = Utils.findRequiredViewAsType(source, R.id.sign_out_address, "field 'signOutAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_out_btn, "field 'signOutBtn' and method 'onViewClicked'");
    target.signOutBtn = Utils.castView(view, R.id.sign_out_btn, "field 'signOutBtn'", TextView.class);
    signOutBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.signOutTip = Utils.findRequiredViewAsType(source, R.id.sign_out_tip, "field 'signOutTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_out_area, "field 'signOutArea' and method 'onViewClicked'");
    target.signOutArea = Utils.castView(view, R.id.sign_out_area, "field 'signOutArea'", TextView.class);
    signOutArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.signOutLocation = Utils.findRequiredViewAsType(source, R.id.sign_out_location, "field 'signOutLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_out_restart_location, "field 'signOutRestartLocation' and method 'onViewClicked'");
    target.signOutRestartLocation = Utils.castView(view, R.id.sign_out_restart_location, "field 'signOutRestartLocation'", TextView.class);
    signOutRestartLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The map view is only looked up here; this binder makes no map lifecycle calls.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.mapLayout = Utils.findRequiredViewAsType(source, R.id.map_layout, "field 'mapLayout'", RelativeLayout.class);
    target.currentLocation = Utils.findRequiredViewAsType(source, R.id.current_location, "field 'currentLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_btn, "field 'signBtn' and method 'onViewClicked'");
    target.signBtn = Utils.castView(view, R.id.sign_btn, "field 'signBtn'", TextView.class);
    signBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // Three BGASortableNinePhotoLayout fields and one BGANinePhotoLayout are bound; this binder
    // sets no photo data on them.
    target.picOne = Utils.findRequiredViewAsType(source, R.id.pic_one, "field 'picOne'", BGASortableNinePhotoLayout.class);
    target.picTwo = Utils.findRequiredViewAsType(source, R.id.pic_two, "field 'picTwo'", BGASortableNinePhotoLayout.class);
    target.picThree = Utils.findRequiredViewAsType(source, R.id.pic_three, "field 'picThree'", BGASortableNinePhotoLayout.class);
    target.picAddLayout = Utils.findRequiredViewAsType(source, R.id.pic_add_layout, "field 'picAddLayout'", LinearLayout.class);
    target.nineLayout = Utils.findRequiredViewAsType(source, R.id.nine_layout, "field 'nineLayout'", BGANinePhotoLayout.class);
    target.picShowLayout = Utils.findRequiredViewAsType(source, R.id.pic_show_layout, "field 'picShowLayout'", LinearLayout.class);
    target.picLayout = Utils.findRequiredViewAsType(source, R.id.pic_layout, "field 'picLayout'", CardView.class);
    target.commitLayout = Utils.findRequiredViewAsType(source, R.id.commit_layout, "field 'commitLayout'", RelativeLayout.class);
    // back_btn and commit_btn are bound only for clicks: they get a listener but no activity
    // field, and their references are kept for unbind.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onViewClicked'");
    commitBtn = view;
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
    PracticeOrderSignActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the work below, so even if this method fails later the binding
    // counts as cleared.
    this.target = null;

    // Nulling the activity's view fields lets the old view tree be released while the activity
    // object lives on; after this, any use of these fields sees null.
    target.title = null;
    target.headIcon = null;
    target.name = null;
    target.date = null;
    target.signInDot = null;
    target.signInTxt = null;
    target.signInTime = null;
    target.signInAddress = null;
    target.divider = null;
    target.signInBtn = null;
    target.signInTip = null;
    target.signInArea = null;
    target.signInLocation = null;
    target.signInRestartLocation = null;
    target.indexView = null;
    target.signOutDot = null;
    target.signOutTxt = null;
    target.signOutTime = null;
    target.signOutAddress = null;
    target.signOutBtn = null;
    target.signOutTip = null;
    target.signOutArea = null;
    target.signOutLocation = null;
    target.signOutRestartLocation = null;
    target.mMapView = null;
    target.mapLayout = null;
    target.currentLocation = null;
    target.signBtn = null;
    target.titleName = null;
    target.picOne = null;
    target.picTwo = null;
    target.picThree = null;
    target.picAddLayout = null;
    target.nineLayout = null;
    target.picShowLayout = null;
    target.picLayout = null;
    target.commitLayout = null;

    // Listeners are removed before the references are dropped, because each listener reaches the
    // activity through target, and a view that outlives the activity would keep it reachable.
    signInBtn.setOnClickListener(null);
    signInBtn = null;
    signInArea.setOnClickListener(null);
    signInArea = null;
    signInRestartLocation.setOnClickListener(null);
    signInRestartLocation = null;
    signOutBtn.setOnClickListener(null);
    signOutBtn = null;
    signOutArea.setOnClickListener(null);
    signOutArea = null;
    signOutRestartLocation.setOnClickListener(null);
    signOutRestartLocation = null;
    signBtn.setOnClickListener(null);
    signBtn = null;
    backBtn.setOnClickListener(null);
    backBtn = null;
    commitBtn.setOnClickListener(null);
    commitBtn = null;
  }
}
