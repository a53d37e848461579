/*
 * Connects PracticeGiveActivity's annotated fields and click handler to the views of its layout,
 * and releases them in unbind. The constructor looks up each required view by id and casts it to
 * its field's type. On the six clickable views it installs a DebouncingOnClickListener that
 * forwards to onViewClicked, and keeps each of these views in its own field so unbind can detach
 * the listener. unbind may run once; a second call throws because target is already null.
 */
package com.elledor.module_practice.center.give;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.module_practice.R;

/**
 * Holds the target until unbind, plus one reference for each view that has a click listener.
 */
public class PracticeGiveActivity_ViewBinding implements Unbinder {
  private PracticeGiveActivity target;

  private View viewSearchTxtDelete;

  private View viewBackBtn;

  private View viewSearchBtn;

  private View viewMinusBtn;

  private View viewAddBtn;

  private View viewGiveBtn;

  @UiThread
  public PracticeGiveActivity_ViewBinding(PracticeGiveActivity target) {
    // The one-argument form binds against the window's decor view, so each id is searched in the
    // whole activity view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeGiveActivity_ViewBinding(final PracticeGiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.search_txt_delete, "field 'searchTxtDelete' and method 'onViewClicked'");
    target.searchTxtDelete = Utils.castView(view, R.id.search_txt_delete, "field 'searchTxtDelete'", ImageButton.class);
    viewSearchTxtDelete = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler need no stored reference; findRequiredViewAsType finds and
    // casts in one call.
    target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchTxt'", EditText.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.scoreTotal = Utils.findRequiredViewAsType(source, R.id.score_total, "field 'scoreTotal'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", EditText.class);
    target.tipLayout = Utils.findRequiredViewAsType(source, R.id.tip_layout, "field 'tipLayout'", LinearLayout.class);
    target.giveLayout = Utils.findRequiredViewAsType(source, R.id.give_layout, "field 'giveLayout'", LinearLayout.class);
    // Back, search, minus, add and give have no field in the activity, so only the listener and
    // the local reference are set.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onViewClicked'");
    viewSearchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.minus_btn, "method 'onViewClicked'");
    viewMinusBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_btn, "method 'onViewClicked'");
    viewAddBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.give_btn, "method 'onViewClicked'");
    viewGiveBtn = view;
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
    PracticeGiveActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTxtDelete = null;
    target.searchTxt = null;
    target.cover = null;
    target.name = null;
    target.phone = null;
    target.scoreTotal = null;
    target.num = null;
    target.tipLayout = null;
    target.giveLayout = null;

    // Removing each listener drops the anonymous callback that holds the activity, so these views
    // stop referencing it.
    viewSearchTxtDelete.setOnClickListener(null);
    viewSearchTxtDelete = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
    viewMinusBtn.setOnClickListener(null);
    viewMinusBtn = null;
    viewAddBtn.setOnClickListener(null);
    viewAddBtn = null;
    viewGiveBtn.setOnClickListener(null);
    viewGiveBtn = null;
  }
}
