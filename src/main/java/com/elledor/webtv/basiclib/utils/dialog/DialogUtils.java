/*
 * Supplies the one style resource that every builder dialog here uses as its theme.
 */
package com.elledor.webtv.basiclib.utils.dialog;

import com.elledor.webtv.basiclib.R;

/**
 * 弹窗公共设置
 */
public class DialogUtils {

    /**
     * 公共弹窗主题：无标题、透明背景、背景变暗
     */
    public static int getDialogTheme() {
        return R.style.BaseDialog;
    }
}
