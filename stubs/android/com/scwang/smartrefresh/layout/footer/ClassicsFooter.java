// Stand-in for SmartRefreshLayout 1.x ClassicsFooter (not served): a spinner and a line of text
// below the content, telling the user to pull, to let go, or that more is loading.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    private final ProgressBar progress;
    private final TextView title;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (60 * density));
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        progress.setVisibility(GONE);
        int size = (int) (20 * density);
        LayoutParams lp = new LayoutParams(size, size);
        lp.rightMargin = (int) (8 * density);
        addView(progress, lp);
        title = new TextView(context);
        title.setTextSize(14);
        title.setText("上拉加载更多");
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        progress.setVisibility(GONE);
        title.setText(percent >= 1f ? "释放立即加载" : "上拉加载更多");
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        progress.setVisibility(VISIBLE);
        title.setText("正在加载...");
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        progress.setVisibility(GONE);
        title.setText(success ? "加载完成" : "加载失败");
        // Returns 0, so the footer goes away as soon as the load ends; the library's
        // ClassicsFooter returns its finish duration instead, which keeps the done or failed text
        // in view for a moment.
        return 0;
    }
}
