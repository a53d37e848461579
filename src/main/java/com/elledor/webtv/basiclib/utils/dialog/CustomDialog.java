/*
 * A Dialog with a theme chosen by the caller, whose content is inflated from a layout resource at
 * construction; view lookup and showing are left to the caller.
 */
package com.elledor.webtv.basiclib.utils.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 以指定主题和布局创建的弹窗，控件由调用方 findViewById 取得
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        setContentView(layoutResId);
    }
}
