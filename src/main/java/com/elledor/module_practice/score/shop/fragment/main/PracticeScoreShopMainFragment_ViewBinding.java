/*
 * Wires the rule and shop buttons of the main shop layout to the fragment's onClick. It uses
 * debouncing listeners so that rapid repeat taps are filtered, and unbind undoes that wiring.
 */
package com.elledor.module_practice.score.shop.fragment.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;

public class PracticeScoreShopMainFragment_ViewBinding implements Unbinder {
  private PracticeScoreShopMainFragment target;

  private View viewRuleBtn;

  private View viewShopBtn;

  /**
   * Both views are required. If either id is missing from source, findRequiredView throws, so the
   * layout must contain rule_btn and shop_btn.
   */
  @UiThread
  public PracticeScoreShopMainFragment_ViewBinding(final PracticeScoreShopMainFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rule_btn, "method 'onClick'");
    viewRuleBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_btn, "method 'onClick'");
    viewShopBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once per binding. A second call throws because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewRuleBtn.setOnClickListener(null);
    viewRuleBtn = null;
    viewShopBtn.setOnClickListener(null);
    viewShopBtn = null;
  }
}
