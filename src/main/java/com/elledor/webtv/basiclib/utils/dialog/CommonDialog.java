/*
 * Builds a prompt dialog from the dialog_common layout with an optional title, a message and up to
 * two buttons. The Builder creates the Dialog and looks up its views when constructed, and each
 * setter writes straight into those views. show() decides whether the divider is visible, then
 * displays the dialog and returns it. Each bound button closes the dialog first and then runs the
 * caller's listener, which may be null to simply close.
 */
package com.elledor.webtv.basiclib.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elledor.webtv.basiclib.R;

/**
 * 提示弹窗：标题、内容、确定/取消按钮；点按钮先关闭弹窗再回调
 */
public class CommonDialog {

    public static class Builder {
        private final Context context;
        private final Dialog dialog;
        private final TextView title;
        private final TextView content;
        private final TextView positive;
        private final TextView negative;
        private final View buttonDivider;

        /**
         * The layout is inflated with a null parent and set as the whole content view, so the
         * dialog theme alone controls the window styling.
         */
        public Builder(Context context) {
            this.context = context;
            dialog = new Dialog(context, DialogUtils.getDialogTheme());
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
            dialog.setContentView(view);
            title = view.findViewById(R.id.dialog_common_title);
            content = view.findViewById(R.id.dialog_common_content);
            positive = view.findViewById(R.id.dialog_common_positive);
            negative = view.findViewById(R.id.dialog_common_negative);
            buttonDivider = view.findViewById(R.id.dialog_common_button_divider);
        }

        public Builder setTitle(String text, int colorRes) {
            title.setText(text);
            // colorRes must be a color resource id. ContextCompat.getColor resolves it
            // immediately, and an unknown id throws Resources.NotFoundException.
            title.setTextColor(ContextCompat.getColor(context, colorRes));
            // The title is made visible only when this is called.
            title.setVisibility(View.VISIBLE);
            return this;
        }

        /**
         * Keeps the layout's own text color.
         */
        public Builder setContent(String text) {
            content.setText(text);
            return this;
        }

        public Builder setContent(String text, int colorRes) {
            content.setText(text);
            content.setTextColor(ContextCompat.getColor(context, colorRes));
            return this;
        }

        /**
         * Also makes the button visible; a button never bound here keeps its visibility from the
         * layout.
         */
        public Builder setPositiveButton(String text, View.OnClickListener listener, int colorRes) {
            bindButton(positive, text, listener, colorRes);
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener, int colorRes) {
            bindButton(negative, text, listener, colorRes);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            dialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        public Dialog show() {
            // The divider between the buttons is shown only when both are visible at the moment
            // show() runs.
            if (positive.getVisibility() == View.VISIBLE && negative.getVisibility() == View.VISIBLE) {
                buttonDivider.setVisibility(View.VISIBLE);
            }
            dialog.show();
            // The Dialog is returned so callers can dismiss it or attach listeners.
            return dialog;
        }

        private void bindButton(TextView button, String text, final View.OnClickListener listener, int colorRes) {
            button.setText(text);
            button.setTextColor(ContextCompat.getColor(context, colorRes));
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Because the dialog is dismissed first, a listener that opens another dialog
                    // or finishes the Activity runs after this one is gone.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
        }
    }
}
