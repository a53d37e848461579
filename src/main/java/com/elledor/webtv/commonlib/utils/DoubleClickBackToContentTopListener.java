/*
 * Click listener that treats two clicks on a view within 300 ms as a double click and then asks
 * the supplied IBackToContentTopView to go back to its content top.
 */
package com.elledor.webtv.commonlib.utils;

import android.view.View;

import androidx.annotation.NonNull;

public class DoubleClickBackToContentTopListener implements View.OnClickListener {

    private final IBackToContentTopView view;

    //设置双击的间隔时间
    private final long clickInterval = 300;

    //上次点击的时间
    private long lastClickTime = 0;

    public DoubleClickBackToContentTopListener(@NonNull IBackToContentTopView view) {
        this.view = view;
    }

    public void onDoubleClick(View view) {
        this.view.backToContentTop();
    }

    @Override
    public final void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        // A slow click only records its time, and a fast one fires without updating it: clicks at
        // 1000, 1200 and 1250 ms fire on the second and third.
        if (currentTimeMillis - lastClickTime > clickInterval) {
            lastClickTime = currentTimeMillis;
        } else {
            // 连续点击
            onDoubleClick(v);
        }
    }

    public interface IBackToContentTopView {

        void backToContentTop();
    }
}
