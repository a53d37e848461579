/*
 * Builds a custom Dialog in a fluent style. The Builder creates the Dialog at 80% of screen width
 * as soon as it is constructed, setContentLayout inflates and attaches the view, and each later
 * set or bind call looks up a child by id in that view and either fills it or wires a listener,
 * returning the Builder for chaining. Calls must follow that order, because every child lookup
 * goes through contentView, which stays null until setContentLayout runs. Some bindings dismiss
 * the dialog before forwarding the event and others leave it open; the small interfaces at the top
 * are the callback shapes those bindings call.
 */
package com.elledor.webtv.commonlib.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.webtv.basiclib.utils.MyMovementModel;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.DialogUtils;
import com.elledor.webtv.commonlib.R;
import com.elledor.webtv.commonlib.entity.civilized.PracticeTeamBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MyOtherDialog {


    public interface CheckListener {
        /**
         * Receives the checkbox state read at click time together with the dialog, so the callee
         * decides whether to dismiss.
         */
        public void onCheck(boolean isCheck, Dialog dialog);
    }

    public interface CheckedChangeListener {
        void onCheckedChanged(int checkId);
    }

    public interface InputListener {
        void onInput(View view, String content);
    }

    public interface ImageLoader {
        void loadImage(Context context, ImageView imageView, String imgUrl);
    }

    public interface SearchListener {
        void onSearch(String content, RecyclerView recyclerView);
    }

    /**
     * Holds one Dialog for its whole life; the window params and display metrics captured at
     * construction are reused by the width and height ratio setters.
     */
    public static class Builder {
        private Context context;
        private Dialog dialog;
        private LayoutInflater inflater;
        private WindowManager.LayoutParams params;
        private DisplayMetrics metrics;
        private View contentView;
        private ImageLoader imageLoader;

        public Builder(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            initDialog();
        }


        /**
         * The default width is 80% of the screen width, cast down to whole pixels: on a 1080 px
         * wide display, 1080 * 0.8 = 864 px.
         */
        private void initDialog() {
            this.dialog = new Dialog(this.context, DialogUtils.getDialogTheme());
            metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(metrics);
            params = dialog.getWindow().getAttributes();
            params.width = (int) (metrics.widthPixels * 0.8);
            dialog.getWindow().setAttributes(params);
        }


        /**
         * The checkbox is looked up once here, and the click on the other view reads its current
         * state; the dialog stays open.
         */
        public Builder bindCheckBoxClick(@IdRes int viewId, @IdRes int checkBoxViewId, CheckListener checkListener) {
            final CheckBox checkBox = (CheckBox) contentView.findViewById(checkBoxViewId);
            contentView.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkListener != null) {
                        checkListener.onCheck(checkBox.isChecked(), dialog);
                    }
                }
            });
            return this;
        }

        /**
         * Gives the list a vertical LinearLayoutManager before attaching the adapter, since a
         * RecyclerView lays out no rows without a layout manager.
         */
        public Builder setRecyclerAdapter(@IdRes int viewId, CommonAdapter adapter) {
            RecyclerView view = (RecyclerView) contentView.findViewById(viewId);
            view.setLayoutManager(new LinearLayoutManager(context));
            view.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            return this;
        }

        /**
         * 设置圆角图片
         */
        public Builder setRoundedImageUrl(@IdRes int viewId, String imgUrl) {
            RoundedImageView roundedImageView = (RoundedImageView) contentView.findViewById(viewId);
            // Loads straight through Glide and does not use the ImageLoader set with
            // setImageLoader.
            Glide.with(context)
                    .load(imgUrl)
                    .into(roundedImageView);
            return this;
        }

        public Builder setScrollableText(@IdRes int viewId, String content) {
            TextView textView = (TextView) contentView.findViewById(viewId);
            textView.setMovementMethod(ScrollingMovementMethod.getInstance());
            textView.setText(content);
            return this;
        }

        /**
         * Wires a search row: the clear button empties the field, and both the search button and
         * the keyboard's search action pass the untrimmed field text and the result list to
         * searchListener.
         */
        public Builder bindSearch(@IdRes int editViewId,
                                  @IdRes int searchViewId,
                                  @IdRes int clearViewId,
                                  @IdRes int recyclerViewId,
                                  SearchListener searchListener) {
            ImageButton clear = (ImageButton) this.contentView.findViewById(clearViewId);
            EditText keywords = (EditText) this.contentView.findViewById(editViewId);
            TextView search = (TextView) this.contentView.findViewById(searchViewId);
            RecyclerView recyclerView = (RecyclerView) this.contentView.findViewById(recyclerViewId);
            clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    keywords.setText("");
                }
            });
            search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchListener.onSearch(keywords.getText().toString(), recyclerView);
                }
            });
            keywords.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The clear button appears only when the text has a non-whitespace character,
                    // so "   " still hides it.
                    if (StringUtils.isNotEmpty(s.toString()) && s.toString().trim().length() > 0) {
                        clear.setVisibility(View.VISIBLE);
                    } else {
                        clear.setVisibility(View.GONE);
                    }
                }
            });
            keywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        searchListener.onSearch(keywords.getText().toString(), recyclerView);
                    }
                    // Returning false leaves the event unconsumed, so the editor still runs its
                    // default handling after the search call.
                    return false;
                }
            });
            return this;
        }

        /**
         * Swaps in MyMovementModel as the movement method and makes the text unfocusable, so the
         * spans are shown without the text taking focus.
         */
        public Builder setSpannableText(@IdRes int viewId, SpannableStringBuilder mSpannableStringBuilder) {
            TextView textView = (TextView) contentView.findViewById(viewId);
            textView.setMovementMethod(MyMovementModel.getInstance());
            textView.setText(mSpannableStringBuilder);
            textView.setFocusable(false);// 不能被选中，即不能获得焦点
            return this;
        }

        public Builder setActivityText(@IdRes int viewId, Activity activity, String content) {
            return this;
        }

        public Builder setText(@IdRes int viewId, String content) {
            TextView textView = (TextView) this.contentView.findViewById(viewId);
            textView.setText(content);
            return this;
        }

        /**
         * Overrides the 80% default: a ratio of 0.9 on a 1080 px display gives 972 px.
         */
        public Builder setWidthRatio(float ratio) {
            params.width = (int) (metrics.widthPixels * ratio);
            dialog.getWindow().setAttributes(params);
            return this;
        }

        /**
         * Only shows the dialog; every listener it needs must already be bound.
         */
        public void show() {
            if (this.dialog != null) {
                this.dialog.show();
            }
        }

        /**
         * Dismisses first and then hands over the entered text, so the callback runs after the
         * dialog is closed.
         */
        public Builder bindInputConfirm(@IdRes int editViewId, @IdRes int viewId, InputListener inputListener) {
            final EditText editText = (EditText) contentView.findViewById(editViewId);
            contentView.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (inputListener != null) {
                        inputListener.onInput(v, editText.getText().toString());
                    }
                }
            });
            return this;
        }

        /**
         * Same as bindInputConfirm but leaves the dialog open, so the callee can validate the text
         * and keep the dialog on screen.
         */
        public Builder bindInputButton(@IdRes int editViewId, @IdRes int viewId, InputListener inputListener) {
            final EditText editText = (EditText) contentView.findViewById(editViewId);
            contentView.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (inputListener != null) {
                        inputListener.onInput(v, editText.getText().toString());
                    }
                }
            });
            return this;
        }

        /**
         * Builds its own adapter from the list, inflating rows with the given activity rather than
         * the builder's context. A row's highlight colours follow isChecked at the time the row is
         * bound, so a changed flag shows only after that row is bound again; item clicks go
         * straight to the caller without dismissing.
         */
        public Builder setPracticeTeamList(Activity activity, @IdRes int viewId, List<PracticeTeamBean> practiceTeamBeans, MultiItemTypeAdapter.OnItemClickListener onItemClickListener) {
            RecyclerView view = (RecyclerView) contentView.findViewById(viewId);
            view.setLayoutManager(new LinearLayoutManager(context));
            CommonAdapter<PracticeTeamBean> adapter = new CommonAdapter<PracticeTeamBean>(activity, R.layout.item_practice_org_slelect_dialog, practiceTeamBeans) {
                @Override
                protected void convert(ViewHolder holder, PracticeTeamBean practiceTeamBean, int position) {
                    holder.setText(R.id.title, practiceTeamBean.getName());
                    if (practiceTeamBean.isChecked()) {
                        holder.setTextColorRes(R.id.title, R.color.global_base);
                        holder.setBackgroundRes(R.id.title, R.color.global_base_5per);
                    } else {
                        holder.setTextColorRes(R.id.title, R.color.global_black_lv1);
                        holder.setBackgroundRes(R.id.title, R.color.white);
                    }
                }
            };
            view.setAdapter(adapter);
            adapter.setOnItemClickListener(onItemClickListener);
            return this;
        }

        /**
         * Must be set before loadImage, otherwise loadImage loads nothing.
         */
        public Builder setImageLoader(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        public Builder bindRadioChecked(@IdRes int viewId, @IdRes int checkId, CheckedChangeListener checkedChangeListener) {
            RadioGroup radioGroup = (RadioGroup) this.contentView.findViewById(viewId);
            // The initial selection is applied before the listener is attached, so it does not
            // trigger checkedChangeListener.
            radioGroup.check(checkId);
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, @IdRes int checkId) {
                    // checkedChangeListener is called without a null check, so a null listener
                    // fails on the first change of selection.
                    checkedChangeListener.onCheckedChanged(checkId);
                }
            });
            return this;
        }

        /**
         * Dismisses the dialog first and then forwards the item click if a listener was given.
         */
        public Builder bindItemClick(@IdRes int viewId, final AdapterView.OnItemClickListener itemClickListener) {
            ((AdapterView) this.contentView.findViewById(viewId)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dismiss();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(parent, view, position, id);
                    }
                }
            });
            return this;
        }

        /**
         * Close-then-forward click; compare bindClick, which leaves the dialog open, and
         * bindDismissClick, which only closes it.
         */
        public Builder bindClickDismiss(@IdRes int viewId, final View.OnClickListener onClickListener) {
            this.contentView.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    if (onClickListener != null) {
                        onClickListener.onClick(v);
                    }
                }
            });
            return this;
        }

        public Builder bindClick(@IdRes int viewId, final View.OnClickListener onClickListener) {
            this.contentView.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onClick(v);
                    }
                }
            });
            return this;
        }

        public Builder bindDismissClick(@IdRes int viewId) {
            this.contentView.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dismiss();
                }
            });
            return this;
        }

        /**
         * Controls whether the back key can close the dialog.
         */
        public Builder setCancelable(boolean cancelable) {
            this.dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return this;
        }

        /**
         * Sets the text and makes a tap dismiss the dialog before calling clickListener.
         */
        public Builder setTextWithClick(@IdRes int viewId, String content, final View.OnClickListener clickListener) {
            TextView textView = (TextView) this.contentView.findViewById(viewId);
            textView.setText(content);
            textView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            });
            return this;
        }

        public View getContentView() {
            return this.contentView;
        }

        /**
         * The null check lets dismiss be called safely from the click wrappers above.
         */
        public void dismiss() {
            if (this.dialog != null) {
                this.dialog.dismiss();
            }
        }


        /**
         * The view must be an AdapterView, such as a ListView; a RecyclerView will fail the cast.
         */
        public Builder setAdapter(@IdRes int viewId, Adapter adapter) {
            ((AdapterView) this.contentView.findViewById(viewId)).setAdapter(adapter);
            return this;
        }

        public Builder setBackgroundRes(@IdRes int viewId, int resourceId) {
            RelativeLayout layout = (RelativeLayout) this.contentView.findViewById(viewId);
            layout.setBackgroundResource(resourceId);
            return this;
        }

        public Builder setCharSequenceText(@IdRes int viewId, CharSequence text) {
            TextView textView = (TextView) this.contentView.findViewById(viewId);
            textView.setText(text);
            return this;
        }

        /**
         * Inflating with a null parent drops the layout_ attributes on the XML root, so the window
         * params set by the ratio methods govern the dialog's size. This call must come before any
         * method that looks up a child view.
         */
        public Builder setContentLayout(int layoutResID) {
            this.contentView = this.inflater.inflate(layoutResID, null);
            this.dialog.setContentView(this.contentView);
            return this;
        }

        public Builder setGravity(int gravity) {
            this.dialog.getWindow().setGravity(gravity);
            return this;
        }

        /**
         * No height is set by default; a ratio of 0.5 on a 1920 px tall display gives 960 px.
         */
        public Builder setHeightRatio(float ratio) {
            this.params.height = (int) (((float) this.metrics.heightPixels) * ratio);
            this.dialog.getWindow().setAttributes(this.params);
            return this;
        }

        public Builder setImageBitmap(@IdRes int viewId, Bitmap bitmap) {
            ((ImageView) this.contentView.findViewById(viewId)).setImageBitmap(bitmap);
            return this;
        }

        public Builder setImageResource(@IdRes int viewId, int resourceId) {
            ((ImageView) this.contentView.findViewById(viewId)).setImageResource(resourceId);
            return this;
        }

        /**
         * Delegates to the loader set through setImageLoader and leaves the view unchanged when
         * none was set.
         */
        public Builder loadImage(@IdRes int viewId, String imgUrl) {
            ImageView imageView = contentView.findViewById(viewId);
            if (imageLoader != null) {
                imageLoader.loadImage(context, imageView, imgUrl);
            }
            return this;
        }
    }
}
