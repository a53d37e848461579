/*
 * Assigns PracticeOrderPendingActivity's title, tab strip and pager fields from views found by id,
 * and wires the back button to onViewClicked; unbind undoes both.
 */
package com.elledor.module_practice.ordernew.pending;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.elledor.module_practice.R;

public class PracticeOrderPendingActivity_ViewBinding implements Unbinder {
    private PracticeOrderPendingActivity target;

    private View backBtn;

    @UiThread
    public PracticeOrderPendingActivity_ViewBinding(PracticeOrderPendingActivity target) {
        // The one-argument form searches the window's decor view, so the activity's content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PracticeOrderPendingActivity_ViewBinding(final PracticeOrderPendingActivity target,
                                                    View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is missing or the view has another type, and
        // names the field in the message.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_Layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backBtn = view;
        // The debouncing listener ignores repeat clicks until the first one has been handled, so a
        // quick double tap on back calls finish only once.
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
        PracticeOrderPendingActivity target = this.target;
        // A second unbind is an error rather than a no-op, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.tabLayout = null;
        target.viewPager = null;

        // Removing the listener drops its reference to the activity.
        backBtn.setOnClickListener(null);
        backBtn = null;
    }
}
