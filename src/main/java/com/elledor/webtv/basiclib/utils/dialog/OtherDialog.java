/*
 * Builds a popup Dialog around one inflated layout through a chain of Builder calls that each
 * return the Builder. The constructor creates the dialog and sizes its window to 80% of screen
 * width. setContentLayout must come next, because nearly every later call looks up a child view in
 * contentView by id and would fail while contentView is still null. The nested listener interfaces
 * are the callbacks those calls wire to clicks, text edits, radio changes and searches. show()
 * ends the chain, and several click bindings close the dialog themselves before handing control to
 * the caller's listener.
 */
package com.elledor.webtv.basiclib.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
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
import com.zhy.adapter.recyclerview.CommonAdapter;

public class OtherDialog {
    /**
     * Receives the clicked confirm view and the EditText's text as read at click time;
     * setConfirmInput and setInputListener both call it.
     */
    public interface InputListener {
        /**
         * 在此调用input的点击和value的回调
         * @param view
         * @param value
         */
        void onInput(View view, String value);
    }
    /**
     * Only loadImage calls this; with no loader set, loadImage leaves the ImageView unchanged.
     */
    public interface ImageLoader
    {
        /**
         * 示例：Glide.with(context).load(path).into(view);
         * @param context   context
         */
        void load(Context context, ImageView imageView, String path);
    }

    /**
     * bindCheckedChange calls this with only the newly checked id and drops the RadioGroup
     * argument.
     */
    public interface CheckedChangeListener
    {
        /**
         * @param checkedId 勾选的对象layout文件中的xml id
         */
        void onCheckedChanged(int checkedId);
    }
    /**
     * The Dialog argument lets the callback close or keep the dialog itself, since
     * bindCheckListener never dismisses.
     */
    public interface CheckListener
    {
        /**
         * 需要在bindCheckListener中调用使用
         * @param isCheck   是否勾选
         * @param dialog    dialog
         */
        void onCheck(boolean isCheck, Dialog dialog);
    }
    /**
     * Receives the raw, untrimmed EditText text and the RecyclerView, so the callback must refill
     * or filter the list itself; nothing in this class filters.
     */
    public interface SearchListener
    {
        /**
         * 由setSearchView在点击搜索或软键盘搜索时回调
         * @param key       key
         * @param view      view
         */
        void onSearch(String key, RecyclerView view);
    }
    /**
     * Holds one Dialog for its whole life; every setter changes that dialog or its content view at
     * once rather than saving settings until show().
     */
    public static class Builder
    {
        private Dialog dialog;
        /**
         * Null until setContentLayout runs; each view lookup in this builder goes through it.
         */
        private View contentView;
        private Context context;
        /**
         * The window's attribute object, kept so the width and height ratios can be changed later
         * and written back with setAttributes; the edits accumulate, so calling setWidthRatio and
         * then setHeightRatio leaves both applied.
         */
        private WindowManager.LayoutParams params;
        private LayoutInflater inflater;
        /**
         * Screen size in pixels, captured once at construction; every ratio is computed against
         * these values.
         */
        private DisplayMetrics displayMetrics;
        /**
         * Optional; set by setImageLoader and read only by loadImage.
         */
        private ImageLoader mImageLoader;

        public Builder(Context context)
        {
            this.context=context;
            inflater = LayoutInflater.from(context);
            // initDialog uses context, so context must be assigned before this call.
            initDialog();
        }

        private void initDialog()
        {
            dialog = new Dialog(context, DialogUtils.getDialogTheme());

            displayMetrics = new DisplayMetrics();
            WindowManager win = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            //拿到屏幕分辨率，以供实现子控件占整个分辨率的百分比
            win.getDefaultDisplay().getMetrics(displayMetrics);//获取当前设备分辨率具体数值

            //拿到layoutParams，可随时更改dialog的layout尺寸，默认宽度为屏幕宽度的80%
            params = dialog.getWindow().getAttributes();
            // For example, a 1080 px wide screen gives (int)(864.0) = 864; the cast truncates any
            // fractional pixel.
            params.width = (int) (displayMetrics.widthPixels * 0.8);
            // The changed attributes only reach the window once they are written back here.
            dialog.getWindow().setAttributes(params);
        }

        /**
         *
         * @param layoutId 放置布局的控件id
         * @return  返回类本身
         */
        public Builder setContentLayout(int layoutId)
        {
            // Inflated with a null parent, then hosted by the dialog; calling this again replaces
            // the content, and bindings made on the old views are lost with them.
            contentView = inflater.inflate(layoutId, null);
            dialog.setContentView(contentView);
            return this;
        }

        /**
         *
         * @return返回本dialog的contentView，即layoutId控件
         *
         */
        public View getContentView()
        {
            return contentView;
        }
        /**
         *
         * @param layoutId 放置文本的控件id
         * @param value  要显示的文本
         * @return  返回类本身
         */


        public Builder setText(@IdRes int layoutId, CharSequence value)
        {
            // findViewById returns null for an id that is not in the layout, and the next call
            // then throws; the same holds for every lookup in this builder.
            TextView textView = contentView.findViewById(layoutId);
            textView.setText(value);
            return this;
        }

        /**
         *
         * @param layoutId  放置图片的控件id
         * @param value     图片文件资源id
         * @return          返回类本身
         */
        public Builder setImageResource(@IdRes int layoutId, int value)
        {
            ImageView imageView = contentView.findViewById(layoutId);
            imageView.setImageResource(value);
            return this;
        }

        public Builder setImageLoader(ImageLoader imageLoader)
        {
            // Must be set before loadImage is called; setting it later does not reload images that
            // were already requested.
            this.mImageLoader = imageLoader;
            return this;
        }
        /**
         * 作用对象为content层的非dialog的imageIViewkh
         * @param layoutId  content内的imageViewId
         * @param path     路径
         * @return          返回类本身
         */
        public Builder loadImage(@IdRes int layoutId, String path)
        {
            ImageView imageView = contentView.findViewById(layoutId);
            // Without a loader the path is ignored and the ImageView keeps its current image.
            if (mImageLoader != null)
            {
                mImageLoader.load(context, imageView, path);
            }
            return this;
        }
        /**
         * @description 加载圆角图片
         *
         * @param layoutId  控件
         * @param path  路径
         */
        public Builder loadRoundImage(@IdRes int layoutId, String path)
        {
            RoundedImageView imageView = contentView.findViewById(layoutId);
            // Bypasses mImageLoader and always uses Glide with the builder's context; the view
            // must be a RoundedImageView, or the assignment throws ClassCastException.
            Glide.with(context).load(path).into(imageView);
            return this;
        }


        public Builder setImageBitmap(@IdRes int layoutId, Bitmap bitmap)
        {
            ImageView imageView = contentView.findViewById(layoutId);
            imageView.setImageBitmap(bitmap);
            return this;
        }



        /**
         * @description 如果要使TextView内容可滚动，
         * 需要先调用此方法，否则滚动touch事件无效
         */
        public Builder setScrollText(@IdRes int layoutId, String text)
        {
            TextView textView = contentView.findViewById(layoutId);
            // With ScrollingMovementMethod, the TextView treats touch drags as scrolling of its
            // text.
            textView.setMovementMethod(ScrollingMovementMethod.getInstance());
            textView.setText(text);
            return this;
        }

        /**
         * 适用于分类搜索时
         * 数据以item列表并根据条件筛选展示实现
         */
        public Builder setSearchView(@IdRes int etSearchId, final @IdRes int tvSearchId
                , @IdRes int ibtClearId,@IdRes int rvContentId, final SearchListener searchListener)
        {
            // All four views are captured as final so the listeners below can still reach them
            // after this method returns.
            final ImageButton ibtClear = contentView.findViewById(ibtClearId);
            final EditText etSearch = contentView.findViewById(etSearchId);
            final TextView tvSearch = contentView.findViewById(tvSearchId);
            final RecyclerView rvContent = contentView.findViewById(rvContentId);
            ibtClear.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Clearing the text triggers afterTextChanged below, which then hides this
                    // button.
                    etSearch.setText("");
                }
            });
            tvSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The search button passes the current text exactly as typed, including any
                    // surrounding spaces.
                    searchListener.onSearch(etSearch.getText().toString(), rvContent);
                }
            });
            etSearch.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {

                }

                @Override
                public void afterTextChanged(Editable s)
                {
                    // The button shows only when the text has a non-space character: "ab" shows
                    // it, while "   " or "" hides it.
                    if (StringUtils.isNotEmpty(s.toString()) && s.toString().trim().length() > 0)
                    {
                        ibtClear.setVisibility(View.VISIBLE);
                    } else
                    {
                        ibtClear.setVisibility(View.GONE);
                    }
                }
            });
            etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the keyboard's Search action triggers a search; other actions such as
                    // Done are ignored. Returning false leaves the event unconsumed, so the
                    // editor's default handling still runs.
                    if ( actionId == EditorInfo.IME_ACTION_SEARCH ){
                        searchListener.onSearch(etSearch.getText().toString(), rvContent);
                    }
                    return false;
                }
            });
            return this;
        }

        /**
         *
         * @param adapter           填入recycleAdapter
         * @param layoutId          dialog控件
         * @return      返回类本身
         */
        public Builder setRecyclerAdapter(@IdRes int layoutId, CommonAdapter adapter)
        {
            RecyclerView dialogView = contentView.findViewById(layoutId);
            // Each call installs a new LinearLayoutManager, vertical by default, in place of any
            // existing one.
            dialogView.setLayoutManager(new LinearLayoutManager(context));
            dialogView.setAdapter(adapter);
            // Asks the list to rebind all of its items from the adapter's current data.
            adapter.notifyDataSetChanged();
            return this;
        }

        public Builder setSpannableText(@IdRes int layoutId, SpannableStringBuilder value)
        {
            TextView textView = contentView.findViewById(layoutId);
            textView.setMovementMethod(MyMovementModel.getInstance());
            textView.setText(value);
            textView.setFocusable(false);
            return this;
        }



        /**
         * 作用于dialog中TextView
         * @param textId
         * @param text
         * @return 返回类本身
         */
        public Builder setTextString(@IdRes int textId, String text)
        {
            TextView tip = contentView.findViewById(textId);
            tip.setText(text);
            return this;
        }


        /**
         * 点击containerId对应的控件时，回调CheckBox的勾选状态
         * @param containerId 可被点击的控件Id
         * @param checkBoxId CheckBox控件Id
         * @param checkListener 回调
         * @return 返回类本身
         */
        public Builder bindCheckListener(@IdRes int containerId, @IdRes int checkBoxId, CheckListener checkListener)
        {
            // The CheckBox state is read when the container is clicked, not now. Nothing here
            // toggles the box, so the callback sees whatever state the box already has.
            final CheckBox checkBox = contentView.findViewById(checkBoxId);
            View containerView = contentView.findViewById(containerId);
            containerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkListener!=null)
                    {
                        checkListener.onCheck(checkBox.isChecked(), dialog);
                    }
                }
            });
            return this;
        }


        /**
         * 作用于dialog整体的宽度，默认为屏幕宽度的80%
         * @param ratio     例如0.6
         * @return          类本身  set链，将调，返回Builder对象
         */
        public Builder setWidthRatio(float ratio)
        {
            // For example, a ratio of 0.6 on a 1080 px wide screen gives 648.
            params.width = (int) (displayMetrics.widthPixels * ratio);
            dialog.getWindow().setAttributes(params);
            return this;
        }

        /**
         * 作用于dialog整体的高度，按屏幕高度的比例设置
         * @param ratio
         * @return
         */
        public Builder setHeightRatio(float ratio)
        {
            // The height stays at the window default until this is called; for example, 0.5 on a
            // 1920 px tall screen gives 960.
            params.height = (int) (displayMetrics.heightPixels * ratio);
            dialog.getWindow().setAttributes(params);
            return this;
        }

        /**
         * 点击该控件时关闭dialog
         * @param clickView 需要被点击的控件id
         * @return  类本身
         */
        public Builder bindDismiss(@IdRes int clickView)
        {
            // Goes through Builder.dismiss, which skips a null dialog.
            contentView.findViewById(clickView).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    dismiss();
                }
            });
            return this;
        }

        /**
         *
         * @param clickView 背景容器布局中的可被点击的子控件Id
         * @param listener  回调
         * @return  类本身
         */
        public Builder setDismissClick(@IdRes int clickView , View.OnClickListener listener)
        {
            contentView.findViewById(clickView).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Closes the dialog first, then forwards the same clicked view; with a null
                    // listener the click only closes the dialog.
                    dialog.dismiss();
                    if (listener != null)
                        listener.onClick(v);
                }
            });
            return this;
        }

        public Builder setTextClick(@IdRes int textId, String text, View.OnClickListener listener) {
            TextView textView = contentView.findViewById(textId);
            // A click closes the dialog before calling the listener.
            textView.setText(text);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null)
                        listener.onClick(v);
                }
            });
            return this;
        }
        /**
         * dialog控件的点击事件（点击后dialog不关闭）
         * @param clickView         需要被点击的控件id
         * @param listener          回调
         * @return                  返回的本身Builder对象
         */
        public Builder setClickListener(@IdRes int clickView, View.OnClickListener listener)
        {
            // The wrapper only checks the listener for null and never dismisses; a null listener
            // still leaves the view clickable, with no effect.
            contentView.findViewById(clickView).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (listener != null)
                        listener.onClick(v);
                }
            });
            return this;
        }

        /**
         * dialog控件的RadioGroup设置Listener
         * @param clickView
         * @param listener
         * @return
         */
        public Builder setOnCheckedChangeListener(@IdRes int clickView, RadioGroup.OnCheckedChangeListener listener)
        {

            RadioGroup radioGroup = (RadioGroup) contentView.findViewById(clickView);
            // A RadioGroup holds one listener, so this replaces one set by bindCheckedChange on
            // the same group, and the reverse also holds.
            radioGroup.setOnCheckedChangeListener(listener);
            return this;
        }

        /**
         *
         * @param radioGroupId  RadioGroup控件id
         * @param radioId       默认勾选的控件id
         * @return
         */
        public Builder bindCheckedChange(@IdRes int radioGroupId, @IdRes int radioId
                ,final CheckedChangeListener checkedChangeListener)
        {
            RadioGroup radioGroup = (RadioGroup) contentView.findViewById(radioGroupId);
            // The default is checked before the listener is attached, so setting it does not fire
            // onCheckedChanged. Only user changes reach checkedChangeListener, which must not be
            // null.
            radioGroup.check(radioId);
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    checkedChangeListener.onCheckedChanged(checkedId);
                }
            });
            return this;
        }


        public Builder setConfirmInput(@IdRes int inputId, @IdRes int confirmId, final InputListener inputListener)
        {
            // The EditText is captured here, but its text is read on each click, so edits made
            // after binding are seen.
            final EditText editText=contentView.findViewById(inputId);
            contentView.findViewById(confirmId).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Dismisses before onInput runs, unlike setInputListener, which leaves the
                    // dialog open.
                    dialog.dismiss();
                    if (inputListener != null)
                        inputListener.onInput(v, editText.getText().toString());
                }
            });
            return this;
        }

        public Builder setInputListener(@IdRes int inputId, @IdRes int confirmId, final InputListener inputListener)
        {
            final EditText editText=contentView.findViewById(inputId);
            contentView.findViewById(confirmId).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Same as setConfirmInput but without dismissing; the callback must close the
                    // dialog itself if needed.
                    if (inputListener != null)
                        inputListener.onInput(v, editText.getText().toString());
                }
            });
            return this;
        }


        public Builder setBackgroundRes(@IdRes int layoutId, int  bgId) {
            // The view must be a RelativeLayout, or the cast throws ClassCastException.
            RelativeLayout relativeLayout = (RelativeLayout) contentView.findViewById(layoutId);
            relativeLayout.setBackgroundResource(bgId);
            return this;
        }
        //region dialog其他变量设置，弹窗定义部分
        public void show()
        {
            // show and dismiss return void, so either one ends a call chain.
            if (dialog != null)
                dialog.show();
        }

        public void dismiss()
        {
            if (dialog != null)
                dialog.dismiss();
        }

        public Builder setCancelable(boolean c)
        {
            // Passing false also stops the back key from closing the dialog.
            dialog.setCancelable(c);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean c)
        {
            dialog.setCanceledOnTouchOutside(c);
            return this;
        }

        public Builder setGravity(int g)
        {
            // Sets the gravity of the dialog window; for example, Gravity.BOTTOM pins the dialog
            // to the bottom of the screen.
            dialog.getWindow().setGravity(g);
            return this;
        }


        //endregion
        public Builder setItemClickListener(@IdRes int layoutId, final AdapterView.OnItemClickListener itemClickListener)
        {
            ((AdapterView) contentView.findViewById(layoutId)).setOnItemClickListener
                    (new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                        {
                            // Closes the dialog before forwarding the item click; the id must name
                            // an AdapterView such as a ListView, or the cast above throws.
                            dismiss();
                            if (itemClickListener != null)
                                itemClickListener.onItemClick(parent, view, position, id);
                        }
                    });
            return this;
        }

        /**
         * The id must name an AdapterView; unlike setRecyclerAdapter, this method makes no notify
         * call.
         */
        public Builder setAdapter(@IdRes int layoutId, Adapter adapter)
        {
            ((AdapterView) contentView.findViewById(layoutId)).setAdapter(adapter);
            return this;
        }

        public Builder bindActivity(@IdRes int checkId, Activity activity, String url){
            return this;
        }
    }
}
