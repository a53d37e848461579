/*
 * Wraps a themed Dialog inflated from dialog_loading, which shows "加载中..." unless setTitle
 * replaces it. The Builder keeps the dialog, so the same Builder instance is used both to show it
 * and later to dismiss it.
 */
package com.elledor.webtv.basiclib.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elledor.webtv.basiclib.R;

/**
 * 加载中弹窗：转圈加一行文字
 */
public class LoadingDialog {

    public static class Builder {
        private final Context context;
        private final Dialog dialog;
        private final TextView title;

        public Builder(Context context) {
            this.context = context;
            dialog = new Dialog(context, DialogUtils.getDialogTheme());
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
            dialog.setContentView(view);
            title = view.findViewById(R.id.dialog_loading_title);
            title.setText("加载中...");
        }

        public Builder setTitle(String text) {
            title.setText(text);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setCancelOutside(boolean cancel) {
            dialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        public void show() {
            // Showing is skipped for an Activity that is already finishing, because its window is
            // going away.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            dialog.show();
        }

        public void dismiss() {
            // The isShowing check makes dismiss harmless when the dialog was never shown or show()
            // was skipped.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
