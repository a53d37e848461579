/*
 * Binds the views of PracticeCenterActivity's layout to its fields, routes taps on fourteen views
 * to its onViewClicked(View), and undoes all of it in unbind. The constructor looks up each id
 * under the source view and casts it where the field has a specific type. Every clickable view is
 * kept in its own field so unbind can remove its listener. headIcon, myOrder, volLvTag and the
 * four score views are both fields and click targets. back_btn, become_btn, shop_btn, rank_layout,
 * act_layout, score_service_team and time_layout are click targets only.
 */
package com.elledor.module_practice.center;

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
import com.weavey.loading.lib.LoadingLayout;

public class PracticeCenterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private PracticeCenterActivity target;

  /**
   * Kept only so unbind can clear this view's click listener; the same holds for each view field
   * below.
   */
  private View viewBackBtn;

  private View viewBecomeBtn;

  private View viewShopBtn;

  private View viewMyOrder;

  private View viewScoreAct;

  private View viewScoreUpload;

  private View viewScoreExchange;

  private View viewScoreIntegral;

  private View viewHeadIcon;

  private View viewRankLayout;

  private View viewVolLevelTag;

  private View viewActLayout;

  private View viewScoreServiceTeam;

  private View viewTimeLayout;

  @UiThread
  public PracticeCenterActivity_ViewBinding(PracticeCenterActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeCenterActivity_ViewBinding(final PracticeCenterActivity target, View source) {
    this.target = target;

    // view is reused for each click target: looked up once, cast into the field when there is one,
    // stored for unbind, then given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or the view has another type, so a layout change that drops one of these ids fails
    // here at bind time.
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    // Looked up untyped first because the same view serves both as the headIcon field and as a
    // click target.
    view = Utils.findRequiredView(source, R.id.head_icon, "field 'headIcon' and method 'onViewClicked'");
    target.headIcon = Utils.castView(view, R.id.head_icon, "field 'headIcon'", ImageView.class);
    viewHeadIcon = view;
    // DebouncingOnClickListener drops a tap while an earlier tap from any such listener is still
    // pending on the main thread. It then calls the activity's single onViewClicked with the
    // tapped view, which tells the targets apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.captainTag = Utils.findRequiredViewAsType(source, R.id.captain_tag, "field 'captainTag'", ImageView.class);
    target.actNum = Utils.findRequiredViewAsType(source, R.id.act_num, "field 'actNum'", TextView.class);
    target.scoreYear = Utils.findRequiredViewAsType(source, R.id.score_year, "field 'scoreYear'", TextView.class);
    target.scoreRank = Utils.findRequiredViewAsType(source, R.id.score_rank, "field 'scoreRank'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The four dividers are plain View fields, so findRequiredView is enough and no cast is done.
    target.divider1 = Utils.findRequiredView(source, R.id.divider_1, "field 'divider1'");
    target.divider2 = Utils.findRequiredView(source, R.id.divider_2, "field 'divider2'");
    target.divider3 = Utils.findRequiredView(source, R.id.divider_3, "field 'divider3'");
    target.divider35 = Utils.findRequiredView(source, R.id.divider_35, "field 'divider35'");
    view = Utils.findRequiredView(source, R.id.my_order, "field 'myOrder' and method 'onViewClicked'");
    target.myOrder = Utils.castView(view, R.id.my_order, "field 'myOrder'", TextView.class);
    viewMyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.serviceDuration = Utils.findRequiredViewAsType(source, R.id.service_duration, "field 'serviceDuration'", TextView.class);
    target.volTag = Utils.findRequiredViewAsType(source, R.id.vol_tag, "field 'volTag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.vol_level_tag, "field 'volLvTag' and method 'onViewClicked'");
    target.volLvTag = Utils.castView(view, R.id.vol_level_tag, "field 'volLvTag'", ImageView.class);
    viewVolLevelTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_act, "field 'scoreAct' and method 'onViewClicked'");
    target.scoreAct = Utils.castView(view, R.id.score_act, "field 'scoreAct'", TextView.class);
    viewScoreAct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_upload, "field 'scoreUpload' and method 'onViewClicked'");
    target.scoreUpload = Utils.castView(view, R.id.score_upload, "field 'scoreUpload'", TextView.class);
    viewScoreUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_exchange, "field 'scoreExchange' and method 'onViewClicked'");
    target.scoreExchange = Utils.castView(view, R.id.score_exchange, "field 'scoreExchange'", TextView.class);
    viewScoreExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_integral, "field 'scoreIntegral' and method 'onViewClicked'");
    target.scoreIntegral = Utils.castView(view, R.id.score_integral, "field 'scoreIntegral'", TextView.class);
    viewScoreIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.volInfoLayout = Utils.findRequiredViewAsType(source, R.id.vol_info_layout, "field 'volInfoLayout'", RelativeLayout.class);
    target.scoreLayout = Utils.findRequiredViewAsType(source, R.id.score_layout, "field 'scoreLayout'", LinearLayout.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    // back_btn and the ids after it are bound only for clicks and have no field on the activity;
    // their description strings name just the method.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.become_btn, "method 'onViewClicked'");
    viewBecomeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_btn, "method 'onViewClicked'");
    viewShopBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_layout, "method 'onViewClicked'");
    viewRankLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_layout, "method 'onViewClicked'");
    viewActLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_service_team, "method 'onViewClicked'");
    viewScoreServiceTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_layout, "method 'onViewClicked'");
    viewTimeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * CallSuper means a subclass that overrides unbind must call this version, or the fields and
   * listeners stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    PracticeCenterActivity target = this.target;
    // Checked first, so a repeated unbind fails at once instead of writing nulls into the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes, so this binding drops its reference to the activity even if
    // a step below throws.
    this.target = null;

    // Each field assigned in the constructor is set back to null, so the activity holds no bound
    // views after unbind.
    target.bottomLayout = null;
    target.headIcon = null;
    target.name = null;
    target.captainTag = null;
    target.actNum = null;
    target.scoreYear = null;
    target.scoreRank = null;
    target.title = null;
    target.divider1 = null;
    target.divider2 = null;
    target.divider3 = null;
    target.divider35 = null;
    target.myOrder = null;
    target.serviceDuration = null;
    target.volTag = null;
    target.volLvTag = null;
    target.scoreAct = null;
    target.scoreUpload = null;
    target.scoreExchange = null;
    target.scoreIntegral = null;
    target.volInfoLayout = null;
    target.scoreLayout = null;
    target.score = null;
    target.loadMask = null;

    // Each listener holds the activity, so a view that stays alive elsewhere would otherwise keep
    // the activity alive too.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewBecomeBtn.setOnClickListener(null);
    viewBecomeBtn = null;
    viewShopBtn.setOnClickListener(null);
    viewShopBtn = null;
    viewMyOrder.setOnClickListener(null);
    viewMyOrder = null;
    viewScoreAct.setOnClickListener(null);
    viewScoreAct = null;
    viewScoreUpload.setOnClickListener(null);
    viewScoreUpload = null;
    viewScoreExchange.setOnClickListener(null);
    viewScoreExchange = null;
    viewScoreIntegral.setOnClickListener(null);
    viewScoreIntegral = null;
    viewHeadIcon.setOnClickListener(null);
    viewHeadIcon = null;
    viewRankLayout.setOnClickListener(null);
    viewRankLayout = null;
    viewVolLevelTag.setOnClickListener(null);
    viewVolLevelTag = null;
    viewActLayout.setOnClickListener(null);
    viewActLayout = null;
    viewScoreServiceTeam.setOnClickListener(null);
    viewScoreServiceTeam = null;
    viewTimeLayout.setOnClickListener(null);
    viewTimeLayout = null;
  }
}
