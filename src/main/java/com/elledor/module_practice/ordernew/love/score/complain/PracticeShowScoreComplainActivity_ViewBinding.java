/*
 * Connects PracticeShowScoreComplainActivity to its layout. The constructor finds the two EditText
 * fields and the back and commit buttons in the given root view, stores the fields on the activity
 * and routes both buttons' clicks to onViewClicked. unbind reverses this by clearing the
 * activity's fields and the button listeners, and it can succeed only once.
 */
package com.elledor.module_practice.ordernew.love.score.complain;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;

public class PracticeShowScoreComplainActivity_ViewBinding implements Unbinder {
    private PracticeShowScoreComplainActivity target;

    private View view2836;

    private View view2926;

    @UiThread
    public PracticeShowScoreComplainActivity_ViewBinding(PracticeShowScoreComplainActivity target) {
        // With no explicit root, the activity window's decor view is searched, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PracticeShowScoreComplainActivity_ViewBinding(final PracticeShowScoreComplainActivity target,
            View source) {
        this.target = target;

        View view;
        // Each findRequired lookup throws if the id is absent or the view has another type; the
        // quoted text names the field or method in that error.
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        // The button is kept so that unbind can remove its listener later.
        view2836 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has posted back
        // after the first, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onViewClicked'");
        view2926 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PracticeShowScoreComplainActivity target = this.target;
        // Because target is cleared just below, a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content = null;
        target.name = null;

        view2836.setOnClickListener(null);
        view2836 = null;
        view2926.setOnClickListener(null);
        view2926 = null;
    }
}
