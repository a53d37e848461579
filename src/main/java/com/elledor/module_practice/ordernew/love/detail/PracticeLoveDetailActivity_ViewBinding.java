/*
 * Wires PracticeLoveDetailActivity's view fields and click handler to its layout, and releases
 * them in unbind. The constructor fills each field by id. Five views (help, join, sign-enter, back
 * and share) get a listener that forwards to onViewClicked, which must tell them apart by view id.
 * Help, join and sign-enter are both fields and click targets; back and share are click targets
 * only. unbind may be called once, after which the activity's bound fields are null.
 */
package com.elledor.module_practice.ordernew.love.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;
import com.elledor.webtv.commonlib.utils.ninephotolayout.BGANinePhotoLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeLoveDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings were already cleared.
   */
  private PracticeLoveDetailActivity target;

  /**
   * Click views kept only so unbind can detach their listeners.
   */
  private View helpBtnView;
  private View joinBtnView;
  private View signBtnView;
  private View backBtnView;
  private View shareBtnView;

  @UiThread
  public PracticeLoveDetailActivity_ViewBinding(PracticeLoveDetailActivity target) {
    // The default root is the window's decor view, so each id is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeLoveDetailActivity_ViewBinding(final PracticeLoveDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time, naming the quoted field, when the layout lacks the id or the
    // view has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.sub = Utils.findRequiredViewAsType(source, R.id.sub, "field 'sub'", ImageView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", ImageView.class);
    target.typeName = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'typeName'", TextView.class);
    target.personNum = Utils.findRequiredViewAsType(source, R.id.person_num, "field 'personNum'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
    target.ninePhotoLayout = Utils.findRequiredViewAsType(source, R.id.photo_layout, "field 'ninePhotoLayout'", BGANinePhotoLayout.class);
    // For a view that is both a field and a click target, one lookup serves both: castView checks
    // the type for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.help_btn, "field 'helpBtn' and method 'onViewClicked'");
    target.helpBtn = Utils.castView(view, R.id.help_btn, "field 'helpBtn'", Button.class);
    helpBtnView = view;
    // All five listeners call the same onViewClicked; the debouncing listener drops a click that
    // follows too closely on a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.acceptLayout = Utils.findRequiredViewAsType(source, R.id.accept_layout, "field 'acceptLayout'", RelativeLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.assessmentTxt = Utils.findRequiredViewAsType(source, R.id.assessment_txt, "field 'assessmentTxt'", TextView.class);
    target.assessmentLayout = Utils.findRequiredViewAsType(source, R.id.assessment_layout, "field 'assessmentLayout'", LinearLayout.class);
    target.teamName = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'teamName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.join_btn, "field 'joinBtn' and method 'onViewClicked'");
    target.joinBtn = Utils.castView(view, R.id.join_btn, "field 'joinBtn'", TextView.class);
    joinBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sign_enter_btn id is bound to the signBtn field and must be an ImageButton.
    view = Utils.findRequiredView(source, R.id.sign_enter_btn, "field 'signBtn' and method 'onViewClicked'");
    target.signBtn = Utils.castView(view, R.id.sign_enter_btn, "field 'signBtn'", ImageButton.class);
    signBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.helpTip = Utils.findRequiredViewAsType(source, R.id.help_tip, "field 'helpTip'", TextView.class);
    target.acceptNum = Utils.findRequiredViewAsType(source, R.id.accept_num, "field 'acceptNum'", TextView.class);
    target.teamContact = Utils.findRequiredViewAsType(source, R.id.team_contact, "field 'teamContact'", TextView.class);
    // Back and share have no fields and are only click targets.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'onViewClicked'");
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeLoveDetailActivity target = this.target;
    // Calling unbind twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.sub = null;
    target.contact = null;
    target.status = null;
    target.typeName = null;
    target.personNum = null;
    target.address = null;
    target.date = null;
    target.detail = null;
    target.ninePhotoLayout = null;
    target.helpBtn = null;
    target.recycleView = null;
    target.acceptLayout = null;
    target.loadMask = null;
    target.assessmentTxt = null;
    target.assessmentLayout = null;
    target.teamName = null;
    target.joinBtn = null;
    target.signBtn = null;
    target.helpTip = null;
    target.acceptNum = null;
    target.teamContact = null;

    // Removing the listeners drops their hold on the activity, so the released views cannot call
    // back into it.
    helpBtnView.setOnClickListener(null);
    helpBtnView = null;
    joinBtnView.setOnClickListener(null);
    joinBtnView = null;
    signBtnView.setOnClickListener(null);
    signBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
  }
}
