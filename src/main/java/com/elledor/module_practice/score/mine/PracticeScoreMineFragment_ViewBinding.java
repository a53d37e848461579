/*
 * Binds the user's score page to its fragment. Seventeen view fields are filled, and eight views
 * get click listeners that all call onViewClicked(View) with the tapped view, so the handler tells
 * them apart by that view. Six of the tappable views are also stored as fields; score_act and
 * score_order are clickable only. Each tappable view is kept in its own member so unbind can
 * detach its listener after nulling the fields.
 */
package com.elledor.module_practice.score.mine;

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
import com.makeramen.roundedimageview.RoundedImageView;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeScoreMineFragment_ViewBinding implements Unbinder {
  private PracticeScoreMineFragment target;

  private View viewScoreRank;

  private View viewScoreIntegral;

  private View viewScoreServiceTeam;

  private View viewScoreUpload;

  private View viewScoreExchange;

  private View viewScoreAct;

  private View viewScoreOrder;

  private View viewHeadIcon;

  /**
   * The caller passes the fragment's root view as source, and every id below must be inside it or
   * binding stops.
   */
  @UiThread
  public PracticeScoreMineFragment_ViewBinding(final PracticeScoreMineFragment target, View source) {
    this.target = target;

    View view;
    target.rankScore = Utils.findRequiredViewAsType(source, R.id.rank_score, "field 'rankScore'", TextView.class);
    // The head icon is both a field and a click target. It is found once, then cast to
    // RoundedImageView, which fails if the layout holds another type, so the field and the
    // listener share one object.
    view = Utils.findRequiredView(source, R.id.head_icon, "field 'headIcon' and method 'onViewClicked'");
    target.headIcon = Utils.castView(view, R.id.head_icon, "field 'headIcon'", RoundedImageView.class);
    // The local view points at the head icon only until the next lookup; viewHeadIcon keeps it for
    // unbind.
    viewHeadIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain fields use findRequiredViewAsType, which finds and casts in one step, so a missing id
    // or a wrong type stops binding.
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.identityTag = Utils.findRequiredViewAsType(source, R.id.identity_tag, "field 'identityTag'", ImageView.class);
    target.captainTag = Utils.findRequiredViewAsType(source, R.id.captain_tag, "field 'captainTag'", TextView.class);
    target.totalScore = Utils.findRequiredViewAsType(source, R.id.total_score, "field 'totalScore'", TextView.class);
    target.yearScore = Utils.findRequiredViewAsType(source, R.id.year_score, "field 'yearScore'", TextView.class);
    // scoreRank is cast to RelativeLayout, while the other tappable fields are TextViews. Changing
    // its tag in the layout requires changing this cast as well.
    view = Utils.findRequiredView(source, R.id.score_rank, "field 'scoreRank' and method 'onViewClicked'");
    target.scoreRank = Utils.castView(view, R.id.score_rank, "field 'scoreRank'", RelativeLayout.class);
    viewScoreRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_service_team, "field 'scoreServiceTeam' and method 'onViewClicked'");
    target.scoreServiceTeam = Utils.castView(view, R.id.score_service_team, "field 'scoreServiceTeam'", TextView.class);
    viewScoreServiceTeam = view;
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
    // Dividers are bound as plain View with no cast, so any view type may carry these ids.
    target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'");
    target.divider3 = Utils.findRequiredView(source, R.id.divider3, "field 'divider3'");
    target.divider5 = Utils.findRequiredView(source, R.id.divider5, "field 'divider5'");
    target.divider6 = Utils.findRequiredView(source, R.id.divider6, "field 'divider6'");
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    // score_act and score_order get a listener but no field, so the fragment can reach them only
    // through the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.score_act, "method 'onViewClicked'");
    viewScoreAct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_order, "method 'onViewClicked'");
    viewScoreOrder = view;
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
    PracticeScoreMineFragment target = this.target;
    // A second unbind throws here before touching anything, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these seventeen fields stops the fragment from holding its old views after unbind.
    target.rankScore = null;
    target.headIcon = null;
    target.nickName = null;
    target.identityTag = null;
    target.captainTag = null;
    target.totalScore = null;
    target.yearScore = null;
    target.scoreRank = null;
    target.scoreServiceTeam = null;
    target.scoreUpload = null;
    target.scoreExchange = null;
    target.scoreIntegral = null;
    target.divider1 = null;
    target.divider3 = null;
    target.divider5 = null;
    target.divider6 = null;
    target.loadMask = null;

    // Listeners are removed in declaration order, not binding order. All eight bound listeners are
    // removed, and the order makes no difference.
    viewScoreRank.setOnClickListener(null);
    viewScoreRank = null;
    viewScoreIntegral.setOnClickListener(null);
    viewScoreIntegral = null;
    viewScoreServiceTeam.setOnClickListener(null);
    viewScoreServiceTeam = null;
    viewScoreUpload.setOnClickListener(null);
    viewScoreUpload = null;
    viewScoreExchange.setOnClickListener(null);
    viewScoreExchange = null;
    viewScoreAct.setOnClickListener(null);
    viewScoreAct = null;
    viewScoreOrder.setOnClickListener(null);
    viewScoreOrder = null;
    viewHeadIcon.setOnClickListener(null);
    viewHeadIcon = null;
  }
}
