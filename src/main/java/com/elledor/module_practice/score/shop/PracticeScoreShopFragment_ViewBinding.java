/*
 * Looks up each required view of the score shop fragment's layout inside the given root, stores it
 * in the fragment's fields, and routes clicks on four views into the fragment's single
 * onViewClicked(View). The constructor must run after the fragment's layout is inflated and before
 * those fields are read. unbind reverses it once, nulling every field it set and detaching every
 * listener it attached.
 */
package com.elledor.module_practice.score.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PracticeScoreShopFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here marks the binding as released, which
   * is what makes a second unbind throw.
   */
  private PracticeScoreShopFragment target;

  /**
   * Held click views exist so unbind can remove their listeners; to_apply and score_give_btn have
   * no fragment field, so these references are the only way back to them.
   */
  private View viewStatusNotLogin;

  private View viewVolLevelTag;

  private View viewToApply;

  private View viewScoreGiveBtn;

  @UiThread
  public PracticeScoreShopFragment_ViewBinding(final PracticeScoreShopFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent
    // from source or the view has another type, so a layout missing any of these ids fails here
    // rather than later with a NullPointerException.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.scoreRank = Utils.findRequiredViewAsType(source, R.id.score_rank, "field 'scoreRank'", TextView.class);
    target.scoreYear = Utils.findRequiredViewAsType(source, R.id.score_year, "field 'scoreYear'", TextView.class);
    // One lookup serves both the field and the click binding; castView then checks the type of the
    // view already found and throws naming statusNotLogin on a mismatch.
    view = Utils.findRequiredView(source, R.id.status_not_login, "field 'statusNotLogin' and method 'onViewClicked'");
    target.statusNotLogin = Utils.castView(view, R.id.status_not_login, "field 'statusNotLogin'", TextView.class);
    viewStatusNotLogin = view;
    // Every bound click calls the same onViewClicked, so the fragment must tell the source apart
    // by v.getId(); the debouncing listener drops a click that arrives before the previous one is
    // released on the main thread, so a fast double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.captainTag = Utils.findRequiredViewAsType(source, R.id.captain_tag, "field 'captainTag'", ImageView.class);
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vol_level_tag, "field 'volLevelTag' and method 'onViewClicked'");
    target.volLevelTag = Utils.castView(view, R.id.vol_level_tag, "field 'volLevelTag'", ImageView.class);
    viewVolLevelTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.exchangeNum = Utils.findRequiredViewAsType(source, R.id.exchange_num, "field 'exchangeNum'", TextView.class);
    target.myScore = Utils.findRequiredViewAsType(source, R.id.my_score, "field 'myScore'", TextView.class);
    target.volTag = Utils.findRequiredViewAsType(source, R.id.vol_tag, "field 'volTag'", ImageView.class);
    target.volInfo = Utils.findRequiredViewAsType(source, R.id.vol_info, "field 'volInfo'", RelativeLayout.class);
    target.statusNotVol = Utils.findRequiredViewAsType(source, R.id.status_not_vol, "field 'statusNotVol'", RelativeLayout.class);
    target.statusVol = Utils.findRequiredViewAsType(source, R.id.status_vol, "field 'statusVol'", LinearLayout.class);
    target.volHead = Utils.findRequiredViewAsType(source, R.id.vol_head, "field 'volHead'", RelativeLayout.class);
    // Only a click handler is bound here, no field, so this view is reachable later solely through
    // viewToApply.
    view = Utils.findRequiredView(source, R.id.to_apply, "method 'onViewClicked'");
    viewToApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_give_btn, "method 'onViewClicked'");
    viewScoreGiveBtn = view;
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
    PracticeScoreShopFragment target = this.target;
    // The first call set target to null, so calling unbind twice throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments any fragment code that reads a bound field gets null, so view access
    // must stop once unbind has run.
    target.refresh = null;
    target.scoreRank = null;
    target.scoreYear = null;
    target.statusNotLogin = null;
    target.captainTag = null;
    target.headIcon = null;
    target.name = null;
    target.volLevelTag = null;
    target.exchangeNum = null;
    target.myScore = null;
    target.volTag = null;
    target.volInfo = null;
    target.statusNotVol = null;
    target.statusVol = null;
    target.volHead = null;

    // Each listener is an anonymous class capturing the fragment; removing it lets the views stop
    // keeping the fragment reachable.
    viewStatusNotLogin.setOnClickListener(null);
    viewStatusNotLogin = null;
    viewVolLevelTag.setOnClickListener(null);
    viewVolLevelTag = null;
    viewToApply.setOnClickListener(null);
    viewToApply = null;
    viewScoreGiveBtn.setOnClickListener(null);
    viewScoreGiveBtn = null;
  }
}
