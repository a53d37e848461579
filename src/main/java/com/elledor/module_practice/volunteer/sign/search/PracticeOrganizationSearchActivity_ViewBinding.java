/*
 * Binds PracticeOrganizationSearchActivity's views and click handlers by resource id, and undoes
 * that binding. The constructor fills four of the activity's view fields. It also attaches a
 * DebouncingOnClickListener to four clickable views, all routed to the activity's onViewClicked.
 * The clickable views are kept in fields so unbind can detach their listeners later. unbind may
 * run only once, after which the activity's bound fields are null.
 */
package com.elledor.module_practice.volunteer.sign.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeOrganizationSearchActivity_ViewBinding implements Unbinder {
  private PracticeOrganizationSearchActivity target;

  private View backBtnClick;

  private View searchBtnClick;

  private View searchTxtDeleteClick;

  private View commitBtnClick;

  @UiThread
  public PracticeOrganizationSearchActivity_ViewBinding(PracticeOrganizationSearchActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeOrganizationSearchActivity_ViewBinding(final PracticeOrganizationSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if an id is absent from the layout, naming the field or
    // method in the message, so a missing view fails at bind time rather than on first use.
    target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchTxt'", EditText.class);
    // search_txt_delete is both a bound field and a click target, so it is looked up once and used
    // for both.
    view = Utils.findRequiredView(source, R.id.search_txt_delete, "field 'searchTxtDelete' and method 'onViewClicked'");
    target.searchTxtDelete = Utils.castView(view, R.id.search_txt_delete, "field 'searchTxtDelete'", ImageButton.class);
    searchTxtDeleteClick = view;
    // Debouncing ignores further clicks until the current one has been handled, so a quick double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onViewClicked'");
    searchBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onViewClicked'");
    commitBtnClick = view;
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
    PracticeOrganizationSearchActivity target = this.target;
    // A second call throws, so the owner must call unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any repeated call fail at the check above.
    this.target = null;

    target.searchTxt = null;
    target.searchTxtDelete = null;
    target.recycleView = null;
    target.loadMask = null;

    // Removing the listeners stops the clickable views from holding callbacks into the activity.
    searchTxtDeleteClick.setOnClickListener(null);
    searchTxtDeleteClick = null;
    backBtnClick.setOnClickListener(null);
    backBtnClick = null;
    searchBtnClick.setOnClickListener(null);
    searchBtnClick = null;
    commitBtnClick.setOnClickListener(null);
    commitBtnClick = null;
  }
}
