/*
 * Connects PracticeVolunteerSignFragment's sign-up form with ButterKnife. The constructor finds
 * each required view under the given root, checks it against the field's type and stores it on the
 * fragment. For address_select, more, more2, head_icon, team, commit and rule_enter, it installs a
 * debouncing listener that calls the single onViewClicked(View) handler, which must tell these
 * views apart by the view it receives. unbind nulls every field, detaches every listener, and
 * throws if called twice.
 */
package com.elledor.module_practice.volunteer.sign;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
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

public class PracticeVolunteerSignFragment_ViewBinding implements Unbinder {
  private PracticeVolunteerSignFragment target;

  /**
   * These seven fields hold clicked views only so that unbind can remove their listeners. commit
   * and rule_enter have no field on the fragment, so these are their only references here.
   */
  private View addressSelectClick;

  private View moreClick;

  private View more2Click;

  private View headIconClick;

  private View teamClick;

  private View commitClick;

  private View ruleEnterClick;

  /**
   * The caller supplies the fragment's root view, and any lookup whose id is missing from that
   * layout throws instead of leaving a null field.
   */
  @UiThread
  public PracticeVolunteerSignFragment_ViewBinding(final PracticeVolunteerSignFragment target,
      View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", RadioGroup.class);
    target.teamRg = Utils.findRequiredViewAsType(source, R.id.team_rg, "field 'teamRg'", RadioGroup.class);
    // Checked as a TextView, so the layout's phone view must be a TextView or a subclass of it for
    // the type check to pass.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.addressDetail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'addressDetail'", EditText.class);
    // A view that is both a field and a click target is looked up once and then type-checked with
    // castView, so the field and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.address_select, "field 'addressSelect' and method 'onViewClicked'");
    target.addressSelect = Utils.castView(view, R.id.address_select, "field 'addressSelect'", TextView.class);
    addressSelectClick = view;
    // Each listener forwards the clicked view itself, so onViewClicked receives address_select
    // here and can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.politicalSpinner = Utils.findRequiredViewAsType(source, R.id.political_spinner, "field 'politicalSpinner'", Spinner.class);
    target.ageSpinner = Utils.findRequiredViewAsType(source, R.id.age_spinner, "field 'ageSpinner'", Spinner.class);
    target.table2 = Utils.findRequiredViewAsType(source, R.id.table2, "field 'table2'", LinearLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.table3 = Utils.findRequiredViewAsType(source, R.id.table3, "field 'table3'", CardView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    moreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.table5 = Utils.findRequiredViewAsType(source, R.id.table5, "field 'table5'", CardView.class);
    target.recycleView2 = Utils.findRequiredViewAsType(source, R.id.recycle_view2, "field 'recycleView2'", RecyclerView.class);
    target.loadMask2 = Utils.findRequiredViewAsType(source, R.id.load_mask2, "field 'loadMask2'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.more2, "field 'more2' and method 'onViewClicked'");
    target.more2 = Utils.castView(view, R.id.more2, "field 'more2'", TextView.class);
    more2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_icon, "field 'headIcon' and method 'onViewClicked'");
    target.headIcon = Utils.castView(view, R.id.head_icon, "field 'headIcon'", RoundedImageView.class);
    headIconClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", RelativeLayout.class);
    target.workPlace = Utils.findRequiredViewAsType(source, R.id.workplace, "field 'workPlace'", EditText.class);
    view = Utils.findRequiredView(source, R.id.team, "field 'team' and method 'onViewClicked'");
    target.team = Utils.castView(view, R.id.team, "field 'team'", TextView.class);
    teamClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ruleBox = Utils.findRequiredViewAsType(source, R.id.rule_box, "field 'ruleBox'", CheckBox.class);
    target.headCover = Utils.findRequiredViewAsType(source, R.id.head_cover, "field 'headCover'", RoundedImageView.class);
    target.volNameTxt = Utils.findRequiredViewAsType(source, R.id.vol_name, "field 'volNameTxt'", TextView.class);
    target.volTip = Utils.findRequiredViewAsType(source, R.id.vol_tip, "field 'volTip'", TextView.class);
    target.maskLayout = Utils.findRequiredViewAsType(source, R.id.mask_layout, "field 'maskLayout'", RelativeLayout.class);
    target.volTag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'volTag'", ImageView.class);
    // commit is found with findRequiredView alone, because the fragment keeps no field for it; it
    // is bound only as a click source, like rule_enter below.
    view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    commitClick = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being dispatched, so a quick double tap on commit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rule_enter, "method 'onViewClicked'");
    ruleEnterClick = view;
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
    // Copies target to a local before clearing the field, so the nulling below still reaches the
    // fragment.
    PracticeVolunteerSignFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.sex = null;
    target.teamRg = null;
    target.phone = null;
    target.address = null;
    target.addressDetail = null;
    target.addressSelect = null;
    target.politicalSpinner = null;
    target.ageSpinner = null;
    target.table2 = null;
    target.recycleView = null;
    target.table3 = null;
    target.loadMask = null;
    target.more = null;
    target.table5 = null;
    target.recycleView2 = null;
    target.loadMask2 = null;
    target.more2 = null;
    target.headIcon = null;
    target.headLayout = null;
    target.workPlace = null;
    target.team = null;
    target.ruleBox = null;
    target.headCover = null;
    target.volNameTxt = null;
    target.volTip = null;
    target.maskLayout = null;
    target.volTag = null;

    // Listeners are removed from the held views because each anonymous listener captures the
    // fragment as target and would otherwise keep referring to it.
    addressSelectClick.setOnClickListener(null);
    addressSelectClick = null;
    moreClick.setOnClickListener(null);
    moreClick = null;
    more2Click.setOnClickListener(null);
    more2Click = null;
    headIconClick.setOnClickListener(null);
    headIconClick = null;
    teamClick.setOnClickListener(null);
    teamClick = null;
    commitClick.setOnClickListener(null);
    commitClick = null;
    ruleEnterClick.setOnClickListener(null);
    ruleEnterClick = null;
  }
}
