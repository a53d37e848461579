/*
 * Binds PracticeAddressMapActivity's annotated fields to views found by id under a root view, and
 * routes back-button clicks to onViewClicked through a debouncing listener. unbind undoes both and
 * can run only once, because a second call finds the activity reference already cleared and
 * throws.
 */
package com.elledor.module_practice.volunteer.sign.team;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.elledor.module_practice.R;

public class PracticeAddressMapActivity_ViewBinding implements Unbinder {
    private PracticeAddressMapActivity activity;

    private View backButton;

    @UiThread
    public PracticeAddressMapActivity_ViewBinding(PracticeAddressMapActivity activity) {
        // The window's decor view is the root, so ids anywhere in the activity's window are found.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public PracticeAddressMapActivity_ViewBinding(final PracticeAddressMapActivity activity, View source) {
        this.activity = activity;

        // Bind fields with annotation-generated code using ButterKnife library.
        activity.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
        activity.addressRecycler = Utils.findRequiredViewAsType(source, R.id.address_recycler, "field 'addressRecycler'", RecyclerView.class);
        activity.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchTxt'", EditText.class);
        // A missing id throws at once; the text names the method in that error.
        backButton = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        // Debouncing drops clicks that arrive right after another, so a quick double tap calls
        // onViewClicked only once.
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PracticeAddressMapActivity target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;

        target.mMapView = null;
        target.addressRecycler = null;
        target.searchTxt = null;

        // Removing the listener drops the view's reference back to the activity.
        backButton.setOnClickListener(null);
        backButton = null;
    }
}
