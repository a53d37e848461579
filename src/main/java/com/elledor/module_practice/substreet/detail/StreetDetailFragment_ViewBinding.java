/*
 * Binds StreetDetailFragment's annotated view fields from a root view. Clicks on address,
 * exhibition_more and team_more are routed to onViewClicked through debouncing listeners. Every
 * lookup is required, so a root view lacking any of these ids fails in the constructor. unbind
 * clears every field and listener and can run only once, because a second call throws
 * IllegalStateException.
 */
package com.elledor.module_practice.substreet.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.elledor.module_practice.R;
import com.elledor.webtv.commonlib.utils.view.expandableView.text.ExpandableTextView;
import com.weavey.loading.lib.LoadingLayout;

public class StreetDetailFragment_ViewBinding implements Unbinder {
  private StreetDetailFragment target;

  private View view2475;

  private View view3045;

  private View view3696;

  @UiThread
  public StreetDetailFragment_ViewBinding(final StreetDetailFragment target, View source) {
    this.target = target;

    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", ExpandableTextView.class);
    target.exhibitionRv = Utils.findRequiredViewAsType(source, R.id.exhibition_rv, "field 'exhibitionRv'", RecyclerView.class);
    target.exhibitionLayout = Utils.findRequiredViewAsType(source, R.id.exhibition_layout, "field 'exhibitionLayout'", CardView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.teamRv = Utils.findRequiredViewAsType(source, R.id.team_rv, "field 'teamRv'", RecyclerView.class);
    target.teamLayout = Utils.findRequiredViewAsType(source, R.id.team_layout, "field 'teamLayout'", CardView.class);
    // The address view is both a field and a click source, so it is looked up once, cast into the
    // field and kept here so unbind can remove its listener.
    view2475 = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'onViewClicked'");
    target.address = Utils.castView(view2475, R.id.address, "field 'address'", TextView.class);
    view2475.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two "more" views have no field in the fragment. Only this reference is kept, for
    // clearing the listener later.
    view3045 = Utils.findRequiredView(source, R.id.exhibition_more, "method 'onViewClicked'");
    view3045.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view3696 = Utils.findRequiredView(source, R.id.team_more, "method 'onViewClicked'");
    view3696.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StreetDetailFragment target = this.target;
    // A null target means unbind already ran. Setting the target to null on the next line marks
    // this binding as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.score = null;
    target.summary = null;
    target.exhibitionRv = null;
    target.exhibitionLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.loadMask = null;
    target.appBar = null;
    target.teamRv = null;
    target.teamLayout = null;
    target.address = null;

    // The listeners are detached so these views no longer call back into the fragment after
    // unbinding.
    view2475.setOnClickListener(null);
    view2475 = null;
    view3045.setOnClickListener(null);
    view3045 = null;
    view3696.setOnClickListener(null);
    view3696 = null;
  }
}
