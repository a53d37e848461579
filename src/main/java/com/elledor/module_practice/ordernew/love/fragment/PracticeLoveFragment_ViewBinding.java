/*
 * Finds the tag flow, search field, list, refresh and loading views of a PracticeLoveFragment
 * inside a root view and stores them in the fragment's fields. It also routes clicks on the delete
 * and search buttons to the fragment's onViewClicked. The constructor does all the wiring, and
 * unbind undoes it once, clearing fields and listeners so the fragment stops holding the views.
 */
package com.elledor.module_practice.ordernew.love.fragment;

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
import com.zhy.view.flowlayout.TagFlowLayout;

public class PracticeLoveFragment_ViewBinding implements Unbinder {
  private PracticeLoveFragment target;

  /**
   * Kept apart from the fragment field so unbind can still remove the listener after that field
   * has been cleared.
   */
  private View viewSearchTxtDelete;

  private View viewSearchBtn;

  /**
   * Each required lookup fails if its id is missing from source, so the layout must contain all
   * seven views.
   */
  @UiThread
  public PracticeLoveFragment_ViewBinding(final PracticeLoveFragment target, View source) {
    this.target = target;

    View view;
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
    // A single lookup serves both the field and the click listener, and the description string
    // names both for the failure message.
    view = Utils.findRequiredView(source, R.id.search_txt_delete, "field 'searchTxtDelete' and method 'onViewClicked'");
    target.searchTxtDelete = Utils.castView(view, R.id.search_txt_delete, "field 'searchTxtDelete'", ImageButton.class);
    viewSearchTxtDelete = view;
    // Both buttons call the same onViewClicked, which has to tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchTxt'", EditText.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
    viewSearchBtn = view;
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
    PracticeLoveFragment target = this.target;
    // Clearing target on the first call makes any second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayout = null;
    target.searchTxtDelete = null;
    target.searchTxt = null;
    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;
    target.searchBtn = null;

    // The saved views are used because the fragment's button fields are already null at this
    // point.
    viewSearchTxtDelete.setOnClickListener(null);
    viewSearchTxtDelete = null;
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
  }
}
