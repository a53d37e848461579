/*
 * Shows names as radio buttons in a RadioGroup and reports the chosen name and its index. setItems
 * rebuilds the buttons in array order and checks the first one, so a child's index in the group
 * equals its index into names. Confirm reads the checked button, closes the dialog and calls the
 * listener; cancel only closes.
 */
package com.elledor.webtv.basiclib.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elledor.webtv.basiclib.R;
import com.elledor.webtv.basiclib.utils.StringUtils;

/**
 * 单选弹窗：点选一项后按“确定”回调所选项（默认选中第一项），“取消”直接关闭
 */
public class SingleChoiceDialog {

    public interface OnItemClickListener {
        void onItemClick(String name, int position);
    }

    public static class Builder {
        private final Context context;
        private final Dialog dialog;
        private final TextView title;
        private final RadioGroup items;
        private final TextView confirm;
        /**
         * Starts as an empty array so names is never null before setItems runs. The listener is
         * checked for null because it may never be set.
         */
        private String[] names = new String[0];
        private OnItemClickListener listener;

        public Builder(Context context) {
            this.context = context;
            dialog = new Dialog(context, DialogUtils.getDialogTheme());
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_single_choice, null);
            dialog.setContentView(view);
            title = view.findViewById(R.id.dialog_single_choice_title);
            items = view.findViewById(R.id.dialog_single_choice_items);
            confirm = view.findViewById(R.id.dialog_single_choice_confirm);
            view.findViewById(R.id.dialog_single_choice_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getCheckedRadioButtonId returns -1 when nothing is checked. findViewById
                    // then returns null, and indexOfChild(null) gives -1, which the check below
                    // turns into no callback.
                    int position = items.indexOfChild(items.findViewById(items.getCheckedRadioButtonId()));
                    dialog.dismiss();
                    // For example, with {"A","B","C"} and the second button checked, position is 1
                    // and the listener receives ("B", 1).
                    if (listener != null && position >= 0) {
                        listener.onItemClick(names[position], position);
                    }
                }
            });
        }

        public Builder setTitle(String text, int colorRes) {
            title.setText(text);
            title.setTextColor(ContextCompat.getColor(context, colorRes));
            title.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setItems(String[] names) {
            this.names = names;
            // The old buttons are removed, so a second call replaces the list instead of adding to
            // it.
            items.removeAllViews();
            for (String name : names) {
                RadioButton button = new RadioButton(context);
                // RadioGroup tracks and checks its buttons by id, so each one needs a unique id.
                button.setId(View.generateViewId());
                button.setText(name);
                button.setTextSize(16);
                // dip2px converts 44dp into pixels for the minimum row height.
                button.setMinHeight(StringUtils.dip2px(context, 44));
                items.addView(button, new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,
                        RadioGroup.LayoutParams.WRAP_CONTENT));
            }
            if (names.length > 0) {
                // Checking the first child means confirm reports item 0 when the user taps
                // nothing.
                items.check(items.getChildAt(0).getId());
            }
            return this;
        }

        public Builder setConfirmColor(int colorRes) {
            confirm.setTextColor(ContextCompat.getColor(context, colorRes));
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public void show() {
            dialog.show();
        }
    }
}
