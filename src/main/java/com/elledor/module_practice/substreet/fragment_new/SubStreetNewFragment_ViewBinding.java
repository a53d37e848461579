/*
 * Connects the fragment's view fields to views in its inflated layout and routes clicks on the
 * search button and the delete button to onViewClicked. The constructor looks up each view by id
 * and casts it to the field's type. It keeps the two clickable views so that unbind can detach
 * their listeners and release every reference. Each instance can be unbound once.
 */
package com.elledor.module_practice.substreet.fragment_new;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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

public class SubStreetNewFragment_ViewBinding implements Unbinder {
  private SubStreetNewFragment target;

  /**
   * Kept only so that unbind can remove the click listener attached in the constructor.
   */
  private View searchBtnView;
  private View searchDelView;

  @UiThread
  public SubStreetNewFragment_ViewBinding(final SubStreetNewFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the layout lacks this id, so each id here must
    // exist in the inflated layout.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
    searchBtnView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has
    // finished posting, which keeps a quick double tap from searching twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_txt_delete, "field 'searchDel' and method 'onViewClicked'");
    target.searchDel = Utils.castView(view, R.id.search_txt_delete, "field 'searchDel'", ImageButton.class);
    searchDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchTxt'", EditText.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubStreetNewFragment target = this.target;
    // A second unbind throws instead of failing silently on nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recycleView = null;
    target.loadMask = null;
    target.refresh = null;
    target.searchBtn = null;
    target.searchDel = null;
    target.searchTxt = null;
    target.spinner = null;
    target.searchLayout = null;

    // Detaching the listeners releases their hold on the fragment through the captured target.
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    searchDelView.setOnClickListener(null);
    searchDelView = null;
  }
}
