/*
 * Finds the search activity's required views, stores them in its fields, and sends clicks on the
 * cancel button, the search-delete and the history-delete views into its one onViewClicked(View).
 * The single-argument constructor searches the whole window decor view, so it only works once
 * setContentView has run. Three click views are held so unbind can detach their listeners, two of
 * them having no field on the activity.
 */
package com.elledor.module_practice.search;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds the activity's views and click handlers; unbind releases them again.
 */
public class PracticeSearchActivity_ViewBinding implements Unbinder {
  private PracticeSearchActivity target;

  private View viewCommitCancelBtn;

  private View viewSearchDelete;

  private View viewHistoryDelete;

  @UiThread
  public PracticeSearchActivity_ViewBinding(PracticeSearchActivity target) {
    // getWindow() needs the activity to be attached, and the decor view root means every id in the
    // window is searched, not only the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeSearchActivity_ViewBinding(final PracticeSearchActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming commitCancelBtn if the layout lacks this id or it is not
    // a TextView, so the activity fails at binding rather than on first use.
    view = Utils.findRequiredView(source, R.id.commit_cancel_btn, "field 'commitCancelBtn' and method 'onViewClicked'");
    target.commitCancelBtn = Utils.castView(view, R.id.commit_cancel_btn, "field 'commitCancelBtn'", TextView.class);
    viewCommitCancelBtn = view;
    // All three handlers call the same onViewClicked, so the activity branches on v.getId();
    // debouncing lets a quick double tap through only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.historyLayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'historyLayout'", RelativeLayout.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.searchKeywords = Utils.findRequiredViewAsType(source, R.id.search_keywords, "field 'searchKeywords'", EditText.class);
    // search_delete and history_delete are bound for clicks only, so their views are reachable
    // later only through the held fields.
    view = Utils.findRequiredView(source, R.id.search_delete, "method 'onViewClicked'");
    viewSearchDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_delete, "method 'onViewClicked'");
    viewHistoryDelete = view;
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
    PracticeSearchActivity target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commitCancelBtn = null;
    target.historyLayout = null;
    target.flowlayout = null;
    target.recycleView = null;
    target.loadMask = null;
    target.searchKeywords = null;

    // Detaching the listeners releases the anonymous classes that capture the activity, and
    // nulling the held views drops the binding's last references to them.
    viewCommitCancelBtn.setOnClickListener(null);
    viewCommitCancelBtn = null;
    viewSearchDelete.setOnClickListener(null);
    viewSearchDelete = null;
    viewHistoryDelete.setOnClickListener(null);
    viewHistoryDelete = null;
  }
}
