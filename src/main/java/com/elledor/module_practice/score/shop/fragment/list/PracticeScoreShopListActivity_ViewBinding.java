/*
 * Links the activity's annotated fields and its back-button handler to views in the inflated
 * layout, and undoes those links in unbind. The fields are filled from the source view by id, and
 * the back button gets a click listener that calls the activity's onClick.
 */
package com.elledor.module_practice.score.shop.fragment.list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.elledor.module_practice.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeScoreShopListActivity_ViewBinding implements Unbinder {
    private PracticeScoreShopListActivity target;

    private View viewBackBtn;

    @UiThread
    public PracticeScoreShopListActivity_ViewBinding(PracticeScoreShopListActivity target) {
        // With no view given, the window's decor view is used as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PracticeScoreShopListActivity_ViewBinding(final PracticeScoreShopListActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails at once, naming the field, if the id is missing or the view
        // has another type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        viewBackBtn = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // calls onClick just once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PracticeScoreShopListActivity target = this.target;
        // A second unbind throws, because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.loadMask = null;

        // Removing the listener lets the view stop referring back to the activity.
        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
    }
}
