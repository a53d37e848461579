/*
 * Wires the score screen's back button to onViewClicked and removes that listener on unbind. No
 * fields of the activity are bound, only the click.
 */
package com.elledor.module_practice.score;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;

public class PracticeScoreActivity_ViewBinding implements Unbinder {
  private PracticeScoreActivity target;

  private View viewBackBtn;

  @UiThread
  public PracticeScoreActivity_ViewBinding(PracticeScoreActivity target) {
    // The button is looked up under the window's decor view, so the activity's content must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeScoreActivity_ViewBinding(final PracticeScoreActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeScoreActivity target = this.target;
    // Throws if called twice, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
