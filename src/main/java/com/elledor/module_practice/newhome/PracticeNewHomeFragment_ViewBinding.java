/*
 * Binds views from a PracticeNewHomeFragment layout to the fragment's fields and sends clicks on
 * thirteen of them to its onViewClicked method. The constructor looks up each id in the source
 * view and casts it to the field's type; a view that is missing or of the wrong type throws, and
 * the quoted description names the field or method involved. The clickable views are also kept in
 * this class's own fields, so unbind can null the fragment's fields, remove every listener and
 * then drop those references. unbind may run only once per binding.
 */
package com.elledor.module_practice.newhome;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.elledor.module_practice.R;
import com.elledor.module_practice.newhome.AutoRecyclerView.AutoPollRecyclerView;
import com.elledor.webtv.commonlib.utils.view.PersonalViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeNewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private PracticeNewHomeFragment target;

  /**
   * Each clickable view is held here as well, because back_btn and more have no fragment field,
   * and unbind needs all thirteen to remove their listeners.
   */
  private View teamNumView;
  private View actNumView;
  private View volNumView;
  private View timeNumView;
  private View loveEnterBtnView;
  private View brandEnterBtnView;
  private View mapEnterBtnView;
  private View loveOrderView;
  private View loveWaitView;
  private View loveMineView;
  private View messageLayoutView;
  private View backBtnView;
  private View moreView;

  /**
   * source must contain every id bound below; a missing one throws, and any fields assigned before
   * that point stay set on the fragment.
   */
  @UiThread
  public PracticeNewHomeFragment_ViewBinding(final PracticeNewHomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup, then copied into that view's own field before the next
    // lookup overwrites it.
    View view;
    // Finds and casts in one step; the string only feeds the failure message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.navigationRv = Utils.findRequiredViewAsType(source, R.id.navigation_rv, "field 'navigationRv'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", PersonalViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    // Clickable views are found first and then cast, so the same View object is both stored in the
    // fragment and given a listener; the description names both uses for the error.
    view = Utils.findRequiredView(source, R.id.team_num, "field 'teamNum' and method 'onViewClicked'");
    target.teamNum = Utils.castView(view, R.id.team_num, "field 'teamNum'", TextView.class);
    teamNumView = view;
    // ButterKnife's debouncing listener drops a click that arrives before an earlier click, on any
    // debounced view, has been re-enabled by a post to the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method, so the fragment tells views apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_num, "field 'actNum' and method 'onViewClicked'");
    target.actNum = Utils.castView(view, R.id.act_num, "field 'actNum'", TextView.class);
    actNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vol_num, "field 'volNum' and method 'onViewClicked'");
    target.volNum = Utils.castView(view, R.id.vol_num, "field 'volNum'", TextView.class);
    volNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_num, "field 'timeNum' and method 'onViewClicked'");
    target.timeNum = Utils.castView(view, R.id.time_num, "field 'timeNum'", TextView.class);
    timeNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.countLayout = Utils.findRequiredViewAsType(source, R.id.count_layout, "field 'countLayout'", LinearLayout.class);
    // The two banners are of different widget types and are bound under separate ids.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", SimpleBannerView.class);
    target.mBanner1 = Utils.findRequiredViewAsType(source, R.id.banner_one, "field 'mBanner1'", XBanner.class);
    target.navigationLayout = Utils.findRequiredViewAsType(source, R.id.navigation_layout, "field 'navigationLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.love_enter_btn, "field 'loveEnterBtn' and method 'onViewClicked'");
    target.loveEnterBtn = Utils.castView(view, R.id.love_enter_btn, "field 'loveEnterBtn'", ImageButton.class);
    loveEnterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_enter_btn, "field 'brandEnterBtn' and method 'onViewClicked'");
    target.brandEnterBtn = Utils.castView(view, R.id.brand_enter_btn, "field 'brandEnterBtn'", ImageButton.class);
    brandEnterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_enter_btn, "field 'mapEnterBtn' and method 'onViewClicked'");
    target.mapEnterBtn = Utils.castView(view, R.id.map_enter_btn, "field 'mapEnterBtn'", ImageButton.class);
    mapEnterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.pagerLayout = Utils.findRequiredViewAsType(source, R.id.pager_layout, "field 'pagerLayout'", LinearLayout.class);
    // The street and service buttons are bound without a listener, unlike the love, brand and map
    // buttons above.
    target.streetEnterBtn = Utils.findRequiredViewAsType(source, R.id.street_enter_btn, "field 'streetEnterBtn'", ImageButton.class);
    target.serviceEnterBtn = Utils.findRequiredViewAsType(source, R.id.service_enter_btn, "field 'serviceEnterBtn'", ImageButton.class);
    target.flipperLayout = Utils.findRequiredViewAsType(source, R.id.flipper_layout, "field 'flipperLayout'", CardView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
    target.warnLayout = Utils.findRequiredViewAsType(source, R.id.warn_layout, "field 'warnLayout'", CardView.class);
    target.warnFlipper = Utils.findRequiredViewAsType(source, R.id.warn_flipper, "field 'warnFlipper'", ViewFlipper.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.headerBg = Utils.findRequiredViewAsType(source, R.id.header_bg, "field 'headerBg'", RelativeLayout.class);
    target.volNumLayout = Utils.findRequiredViewAsType(source, R.id.vol_num_layout, "field 'volNumLayout'", LinearLayout.class);
    target.actNumLayout = Utils.findRequiredViewAsType(source, R.id.act_num_layout, "field 'actNumLayout'", LinearLayout.class);
    target.loveLayout = Utils.findRequiredViewAsType(source, R.id.love_layout, "field 'loveLayout'", RelativeLayout.class);
    target.loveDataLayout = Utils.findRequiredViewAsType(source, R.id.love_data_layout, "field 'loveDataLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.love_order, "field 'loveOrder' and method 'onViewClicked'");
    target.loveOrder = Utils.castView(view, R.id.love_order, "field 'loveOrder'", TextView.class);
    loveOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.love_wait, "field 'loveWait' and method 'onViewClicked'");
    target.loveWait = Utils.castView(view, R.id.love_wait, "field 'loveWait'", TextView.class);
    loveWaitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // loveMsg is display-only here; the love_order, love_wait and love_mine views around it get
    // listeners.
    target.loveMsg = Utils.findRequiredViewAsType(source, R.id.love_msg, "field 'loveMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.love_mine, "field 'loveMine' and method 'onViewClicked'");
    target.loveMine = Utils.castView(view, R.id.love_mine, "field 'loveMine'", TextView.class);
    loveMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both auto-scrolling lists use the same view type and are bound from separate ids.
    target.autoRec1 = Utils.findRequiredViewAsType(source, R.id.auto_rec1, "field 'autoRec1'", AutoPollRecyclerView.class);
    target.autoRec2 = Utils.findRequiredViewAsType(source, R.id.auto_rec2, "field 'autoRec2'", AutoPollRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.message_layout, "field 'messageLayout' and method 'onViewClicked'");
    target.messageLayout = Utils.castView(view, R.id.message_layout, "field 'messageLayout'", LinearLayout.class);
    messageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back_btn and more are only clicked and never stored on the fragment, so their descriptions
    // name only the method.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "method 'onViewClicked'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this one so that the fields and listeners are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    PracticeNewHomeFragment target = this.target;
    // A second call finds target already null and throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so bindings count as cleared even if a later step
    // throws.
    this.target = null;

    // Every bound field is nulled so the fragment stops referring to views from this layout;
    // binding again needs a new instance.
    target.title = null;
    target.titleLayout = null;
    target.navigationRv = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.refreshLayout = null;
    target.loadMask = null;
    target.teamNum = null;
    target.actNum = null;
    target.volNum = null;
    target.timeNum = null;
    target.countLayout = null;
    target.mBanner = null;
    target.mBanner1 = null;
    target.navigationLayout = null;
    target.loveEnterBtn = null;
    target.brandEnterBtn = null;
    target.mapEnterBtn = null;
    target.bottomLayout = null;
    target.pagerLayout = null;
    target.streetEnterBtn = null;
    target.serviceEnterBtn = null;
    target.flipperLayout = null;
    target.viewFlipper = null;
    target.warnLayout = null;
    target.warnFlipper = null;
    target.topLayout = null;
    target.headerBg = null;
    target.volNumLayout = null;
    target.actNumLayout = null;
    target.loveLayout = null;
    target.loveDataLayout = null;
    target.loveOrder = null;
    target.loveWait = null;
    target.loveMsg = null;
    target.loveMine = null;
    target.autoRec1 = null;
    target.autoRec2 = null;
    target.messageLayout = null;

    // Each listener captures the fragment, so removing it stops the view from keeping the fragment
    // reachable; the view field is then dropped.
    teamNumView.setOnClickListener(null);
    teamNumView = null;
    actNumView.setOnClickListener(null);
    actNumView = null;
    volNumView.setOnClickListener(null);
    volNumView = null;
    timeNumView.setOnClickListener(null);
    timeNumView = null;
    loveEnterBtnView.setOnClickListener(null);
    loveEnterBtnView = null;
    brandEnterBtnView.setOnClickListener(null);
    brandEnterBtnView = null;
    mapEnterBtnView.setOnClickListener(null);
    mapEnterBtnView = null;
    loveOrderView.setOnClickListener(null);
    loveOrderView = null;
    loveWaitView.setOnClickListener(null);
    loveWaitView = null;
    loveMineView.setOnClickListener(null);
    loveMineView = null;
    messageLayoutView.setOnClickListener(null);
    messageLayoutView = null;
    // back_btn and more are reachable only through these two fields, which is why they are kept.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
