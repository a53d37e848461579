/*
 * Binds the volunteer sign-up activity's layout: each required view is found in the root, checked
 * for type and stored in the activity's fields. Six views get a click listener that calls the
 * activity's single onViewClicked(View). The single-argument constructor uses the window's decor
 * view, so setContentView must have run first. unbind may run once: it nulls every field, detaches
 * the six listeners and releases the held click views.
 */
package com.elledor.module_practice.volunteer.sign;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.module_practice.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeVolunteerSignActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  private PracticeVolunteerSignActivity target;

  /**
   * One held view per click listener so unbind can remove each; back_btn and commit have no field
   * on the activity, so these are their only references.
   */
  private View headIconClick;

  private View moreClick;

  private View more2Click;

  private View teamClick;

  private View backBtnClick;

  private View commitClick;

  @UiThread
  public PracticeVolunteerSignActivity_ViewBinding(PracticeVolunteerSignActivity target) {
    // getWindow() needs an attached activity, and the bound ids must already be in the window's
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeVolunteerSignActivity_ViewBinding(final PracticeVolunteerSignActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has another type, so a layout change that drops or retypes a view fails here.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.loadMask2 = Utils.findRequiredViewAsType(source, R.id.load_mask_2, "field 'loadMask2'", LoadingLayout.class);
    target.table2 = Utils.findRequiredViewAsType(source, R.id.table_2, "field 'table2'", LinearLayout.class);
    target.table3 = Utils.findRequiredViewAsType(source, R.id.table_3, "field 'table3'", CardView.class);
    target.table5 = Utils.findRequiredViewAsType(source, R.id.table_5, "field 'table5'", CardView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.recycleView2 = Utils.findRequiredViewAsType(source, R.id.recycleView2, "field 'recycleView2'", RecyclerView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", RelativeLayout.class);
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.addressLayout, "field 'addressLayout'", LinearLayout.class);
    target.workplaceLayout = Utils.findRequiredViewAsType(source, R.id.workplace_layout, "field 'workplaceLayout'", LinearLayout.class);
    target.identityLayout = Utils.findRequiredViewAsType(source, R.id.identity_layout, "field 'identityLayout'", LinearLayout.class);
    // Found once as a plain View for the listener, then cast for the field; a wrong type throws
    // naming headIcon.
    view = Utils.findRequiredView(source, R.id.head_icon, "field 'headIcon' and method 'onViewClicked'");
    target.headIcon = Utils.castView(view, R.id.head_icon, "field 'headIcon'", RoundedImageView.class);
    headIconClick = view;
    // All six handlers call the same onViewClicked, so the activity must branch on v.getId(); the
    // debouncing listener drops a repeat click arriving before the previous one is released, so
    // tapping commit twice quickly reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    moreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more2, "field 'more2' and method 'onViewClicked'");
    target.more2 = Utils.castView(view, R.id.more2, "field 'more2'", TextView.class);
    more2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", RadioGroup.class);
    // phone is typed as TextView, so an EditText in the layout also passes this cast.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.teamRg = Utils.findRequiredViewAsType(source, R.id.team_rg, "field 'teamRg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.team, "field 'team' and method 'onViewClicked'");
    target.team = Utils.castView(view, R.id.team, "field 'team'", TextView.class);
    teamClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.politicalSpinner = Utils.findRequiredViewAsType(source, R.id.political_spinner, "field 'politicalSpinner'", Spinner.class);
    target.workPlace = Utils.findRequiredViewAsType(source, R.id.workPlace, "field 'workPlace'", EditText.class);
    target.identity = Utils.findRequiredViewAsType(source, R.id.identity, "field 'identity'", EditText.class);
    // back_btn and commit bind a click only; the activity has no field for either.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    commitClick = view;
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
    PracticeVolunteerSignActivity target = this.target;
    // The first unbind nulls target, so a second call throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any activity code that reads these fields gets null.
    target.title = null;
    target.loadMask = null;
    target.loadMask2 = null;
    target.table2 = null;
    target.table3 = null;
    target.table5 = null;
    target.recycleView = null;
    target.recycleView2 = null;
    target.headLayout = null;
    target.addressLayout = null;
    target.workplaceLayout = null;
    target.identityLayout = null;
    target.headIcon = null;
    target.more = null;
    target.more2 = null;
    target.name = null;
    target.sex = null;
    target.phone = null;
    target.address = null;
    target.teamRg = null;
    target.team = null;
    target.politicalSpinner = null;
    target.workPlace = null;
    target.identity = null;

    // Each listener is an anonymous class capturing the activity; removing it lets the view stop
    // holding the activity, and nulling the held view releases the binding's reference.
    headIconClick.setOnClickListener(null);
    headIconClick = null;
    moreClick.setOnClickListener(null);
    moreClick = null;
    more2Click.setOnClickListener(null);
    more2Click = null;
    teamClick.setOnClickListener(null);
    teamClick = null;
    backBtnClick.setOnClickListener(null);
    backBtnClick = null;
    commitClick.setOnClickListener(null);
    commitClick = null;
  }
}
