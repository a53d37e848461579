/*
 * Finds the SubSearchActivity's views by id and stores them in its fields. It routes clicks on the
 * search button, clear button and back button to onViewClicked through debouncing listeners. The
 * three clickable views are kept here so unbind can detach their listeners after clearing the
 * activity's fields. unbind may run only once per binding.
 */
package com.elledor.module_practice.substreet.fragment_cy.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class SubSearchActivity_ViewBinding implements Unbinder {
  private SubSearchActivity target;

  private View viewSearchBtn;

  private View viewSearchDel;

  private View viewBackBtn;

  @UiThread
  public SubSearchActivity_ViewBinding(SubSearchActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubSearchActivity_ViewBinding(final SubSearchActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing or the view has another type, and the quoted
    // field name appears in that error.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
    // Kept so unbind can remove this listener later.
    viewSearchBtn = view;
    // The debouncing listener drops a rapid repeat click, so one tap cannot start two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_txt_delete, "field 'searchDel' and method 'onViewClicked'");
    target.searchDel = Utils.castView(view, R.id.search_txt_delete, "field 'searchDel'", ImageButton.class);
    viewSearchDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchTxt'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The back button has no field, so only its listener is wired and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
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
    SubSearchActivity target = this.target;
    // target is cleared on the next line, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.loadMask = null;
    target.refresh = null;
    target.searchBtn = null;
    target.searchDel = null;
    target.searchTxt = null;
    target.title = null;

    // Detaching the listeners stops the views from calling back into an activity whose fields are
    // now null.
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
    viewSearchDel.setOnClickListener(null);
    viewSearchDel = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
