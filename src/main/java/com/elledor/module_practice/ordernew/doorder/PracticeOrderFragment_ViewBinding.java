/*
 * Connects the order fragment's layout to its fields and clicks using ButterKnife. The constructor
 * looks up each required view in `source` by id and stores it in the matching field of the
 * fragment. For nine clickable views it also installs a debounced listener that passes the clicked
 * view to the fragment's single `onViewClicked`. Those nine views are also kept here so that
 * `unbind` can detach their listeners. `unbind` nulls the fragment's view fields and removes every
 * listener, and it may run only once per binding.
 */
package com.elledor.module_practice.ordernew.doorder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.PopupView;
import com.elledor.module_practice.R;
import com.elledor.webtv.commonlib.utils.ninephotolayout.BGASortableNinePhotoLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeOrderFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; `unbind` sets it to null, and that null is what marks the bindings
     * as cleared.
     */
    private PracticeOrderFragment target;

    /**
     * Kept only so `unbind` can detach the listener. The two map buttons and the minus and add
     * buttons have no field on the fragment and are reachable only through these references.
     */
    private View signInMapBtnView;

    private View belongToNameView;

    private View signOutMapBtnView;

    private View uploadBtnView;

    private View timeStartView;

    private View timeEndView;

    private View backBtnView;

    private View minusBtnView;

    private View addBtnView;

    /**
     * `source` must be the fragment's inflated root view. If any id is missing from it, the lookup
     * throws and names the quoted field or method in the message.
     */
    @UiThread
    public PracticeOrderFragment_ViewBinding(final PracticeOrderFragment target, View source) {
        this.target = target;

        // Scratch reference reused for each clickable view, so the same object can be cast into a
        // field and also have its listener attached.
        View view;
        target.needsTitle = Utils.findRequiredViewAsType(source, R.id.needs_title, "field 'needsTitle'", EditText.class);
        target.needsDetail = Utils.findRequiredViewAsType(source, R.id.needs_detail, "field 'needsDetail'", EditText.class);
        target.NinePhotoLayout = Utils.findRequiredViewAsType(source, R.id.NinePhotoLayout, "field 'NinePhotoLayout'", BGASortableNinePhotoLayout.class);
        target.typeSpinner = Utils.findRequiredViewAsType(source, R.id.type_spinner, "field 'typeSpinner'", PopupView.class);
        target.belongToRg = Utils.findRequiredViewAsType(source, R.id.belong_to_rg, "field 'belongToRg'", RadioGroup.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", EditText.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        // Looked up and cast in two steps because this view is both a typed field (`TextView`) and
        // a click source.
        view = Utils.findRequiredView(source, R.id.belong_to_name, "field 'belongToNameView' and method 'onViewClicked'");
        target.belongToNameView = Utils.castView(view, R.id.belong_to_name, "field 'belongToNameView'", TextView.class);
        belongToNameView = view;
        // The debounced listener ignores clicks that come in quick succession, so a double tap
        // does not reach `onViewClicked` twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener passes the clicked view itself, so the fragment must tell the
                // buttons apart by the view's id.
                target.onViewClicked(v);
            }
        });
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        // Bound to the fragment's `backBtn` field as an `ImageView`, unlike the text-based buttons
        // around it.
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The start and end time fields are clickable `TextView`s rather than editable inputs; a
        // click is routed to the fragment instead of typing.
        view = Utils.findRequiredView(source, R.id.time_start, "field 'timeStart' and method 'onViewClicked'");
        target.timeStart = Utils.castView(view, R.id.time_start, "field 'timeStart'", TextView.class);
        timeStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.time_end, "field 'timeEnd' and method 'onViewClicked'");
        target.timeEnd = Utils.castView(view, R.id.time_end, "field 'timeEnd'", TextView.class);
        timeEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.signInAddress = Utils.findRequiredViewAsType(source, R.id.sign_in_address, "field 'signInAddress'", TextView.class);
        target.signOutAddress = Utils.findRequiredViewAsType(source, R.id.sign_out_address, "field 'signOutAddress'", TextView.class);
        target.numTip = Utils.findRequiredViewAsType(source, R.id.num_tip, "field 'numTip'", TextView.class);
        // `uploadBtn` is bound as a `TextView`, so any `TextView` in the layout with this id
        // satisfies the cast.
        view = Utils.findRequiredView(source, R.id.upload_btn, "field 'uploadBtn' and method 'onViewClicked'");
        target.uploadBtn = Utils.castView(view, R.id.upload_btn, "field 'uploadBtn'", TextView.class);
        uploadBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.community = Utils.findRequiredViewAsType(source, R.id.community, "field 'community'", RadioButton.class);
        target.business = Utils.findRequiredViewAsType(source, R.id.business, "field 'business'", RadioButton.class);
        // The field name `reasonTxt` differs from its id `reason`; a rename must keep the two
        // matched here.
        target.reasonTxt = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reasonTxt'", TextView.class);
        target.reasonLayout = Utils.findRequiredViewAsType(source, R.id.reason_layout, "field 'reasonLayout'", CardView.class);
        // Bound only for its click; the description names the method alone, so a missing view is
        // reported against `onViewClicked`.
        view = Utils.findRequiredView(source, R.id.sign_in_map_btn, "method 'onViewClicked'");
        signInMapBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_out_map_btn, "method 'onViewClicked'");
        signOutMapBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The minus and add buttons share the same `onViewClicked` entry point as every other
        // button here.
        view = Utils.findRequiredView(source, R.id.minus_btn, "method 'onViewClicked'");
        minusBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_btn, "method 'onViewClicked'");
        addBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Must be called once, on the thread that owns the views, after the fragment no longer uses
     * its view fields.
     */
    @Override
    @CallSuper
    public void unbind() {
        PracticeOrderFragment target = this.target;
        // A second call finds `target` already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are released, so a re-entrant or repeated call sees the
        // bindings as already gone.
        this.target = null;

        // Nulling the fields releases the fragment's hold on the view tree, so it can be collected
        // while the fragment itself lives on.
        target.needsTitle = null;
        target.needsDetail = null;
        target.NinePhotoLayout = null;
        target.typeSpinner = null;
        target.belongToRg = null;
        target.num = null;
        target.name = null;
        target.phone = null;
        target.belongToNameView = null;
        target.loadMask = null;
        target.backBtn = null;
        target.timeStart = null;
        target.timeEnd = null;
        target.signInAddress = null;
        target.signOutAddress = null;
        target.numTip = null;
        target.uploadBtn = null;
        target.community = null;
        target.business = null;
        target.reasonTxt = null;
        target.reasonLayout = null;

        // Each anonymous listener captures `target`; detaching it stops the views from keeping the
        // fragment alive.
        belongToNameView.setOnClickListener(null);
        belongToNameView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        timeStartView.setOnClickListener(null);
        timeStartView = null;
        timeEndView.setOnClickListener(null);
        timeEndView = null;
        uploadBtnView.setOnClickListener(null);
        uploadBtnView = null;
        signInMapBtnView.setOnClickListener(null);
        signInMapBtnView = null;
        signOutMapBtnView.setOnClickListener(null);
        signOutMapBtnView = null;
        minusBtnView.setOnClickListener(null);
        minusBtnView = null;
        addBtnView.setOnClickListener(null);
        addBtnView = null;
    }
}
