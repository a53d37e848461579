/*
 * Connects PracticeTeamSignFragment to its inflated layout: it looks up each view the fragment's
 * fields need and assigns it directly to that field. Clicks on institution, address, more, map_btn
 * and commit are all sent to the fragment's single onClick, which tells them apart by view id.
 * unbind undoes this by nulling the target's view fields and removing the click listeners, and it
 * can succeed only once.
 */
package com.elledor.module_practice.volunteer.sign.team;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;
import com.elledor.webtv.commonlib.utils.ninephotolayout.BGASortableNinePhotoLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeTeamSignFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value here is how a second unbind is detected.
   */
  private PracticeTeamSignFragment target;

  /**
   * Each clickable view is kept so unbind can detach its listener; map_btn and commit have no
   * field in the fragment and are reachable only through these.
   */
  private View institutionView;

  private View addressView;

  private View moreView;

  private View mapBtnView;

  private View commitView;

  @UiThread
  public PracticeTeamSignFragment_ViewBinding(final PracticeTeamSignFragment target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    // institution is both a bound field and a click target, so it is found once as a View and then
    // cast, and that single view gets the listener.
    view = Utils.findRequiredView(source, R.id.institution, "field 'institution' and method 'onClick'");
    target.institution = Utils.castView(view, R.id.institution, "field 'institution'", TextView.class);
    institutionView = view;
    // The debouncing listener drops rapid repeat clicks, which for example keeps a double tap on
    // commit from starting commitSign twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.NinePhotoLayout = Utils.findRequiredViewAsType(source, R.id.NinePhotoLayout, "field 'NinePhotoLayout'", BGASortableNinePhotoLayout.class);
    target.introduction = Utils.findRequiredViewAsType(source, R.id.introduction, "field 'introduction'", EditText.class);
    view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'onClick'");
    target.address = Utils.castView(view, R.id.address, "field 'address'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.captainName = Utils.findRequiredViewAsType(source, R.id.captain_name, "field 'captainName'", EditText.class);
    target.captainPhone = Utils.findRequiredViewAsType(source, R.id.captain_phone, "field 'captainPhone'", EditText.class);
    target.viceCaptainName = Utils.findRequiredViewAsType(source, R.id.vice_captain_name, "field 'viceCaptainName'", EditText.class);
    target.viceCaptainPhone = Utils.findRequiredViewAsType(source, R.id.vice_captain_phone, "field 'viceCaptainPhone'", EditText.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.recyclerLayout = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'recyclerLayout'", RelativeLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.serviceTypeLayout = Utils.findRequiredViewAsType(source, R.id.service_type_layout, "field 'serviceTypeLayout'", CardView.class);
    // map_btn is looked up only for its click; its click and taps on address both open the map.
    view = Utils.findRequiredView(source, R.id.map_btn, "method 'onClick'");
    mapBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'onClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeTeamSignFragment target = this.target;
    // A second unbind throws instead of failing later on the already-cleared fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // holds on to the fragment.
    this.target = null;

    target.name = null;
    target.institution = null;
    target.NinePhotoLayout = null;
    target.introduction = null;
    target.address = null;
    target.captainName = null;
    target.captainPhone = null;
    target.viceCaptainName = null;
    target.viceCaptainPhone = null;
    target.recycleView = null;
    target.recyclerLayout = null;
    target.loadMask = null;
    target.more = null;
    target.serviceTypeLayout = null;

    // Removing the listeners matters because each one captured the fragment; the views are then
    // released as well.
    institutionView.setOnClickListener(null);
    institutionView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    mapBtnView.setOnClickListener(null);
    mapBtnView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
