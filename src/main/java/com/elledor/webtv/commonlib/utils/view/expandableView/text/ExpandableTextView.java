/*
 * Shows text capped at four lines with a toggle beneath it. setText resets to the collapsed state
 * and raises a flag. The next onMeasure then measures the full text once to count its lines, and
 * only when there are more than four does it cap the lines and show the toggle. After that, the
 * toggle's click switches between four lines and no limit without running the check again.
 */
package com.elledor.webtv.commonlib.utils.view.expandableView.text;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可展开的文字：超过 4 行时折叠，点“展开/收起”切换
 */
public class ExpandableTextView extends LinearLayout {
    private static final int MAX_COLLAPSED_LINES = 4;
    private final TextView content;
    private final TextView toggle;
    private boolean collapsed = true;
    /**
     * True from setText until a measure counts the lines; it stays true while the view is GONE, so
     * the check runs once the view becomes visible.
     */
    private boolean relayout;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new TextView(context);
        content.setTextSize(14);
        content.setTextColor(Color.parseColor("#555555"));
        content.setLineSpacing(0, 1.2f);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        toggle = new TextView(context);
        toggle.setTextSize(14);
        toggle.setTextColor(Color.parseColor("#E5322D"));
        toggle.setGravity(Gravity.END);
        toggle.setText("展开");
        toggle.setVisibility(GONE);
        toggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                collapsed = !collapsed;
                toggle.setText(collapsed ? "展开" : "收起");
                content.setMaxLines(collapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
            }
        });
        addView(toggle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text) {
        relayout = true;
        collapsed = true;
        toggle.setText("展开");
        content.setText(text);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!relayout || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        relayout = false;
        // 先按全文测量，行数超出时再折叠
        toggle.setVisibility(GONE);
        // The cap from an earlier text is lifted so that the line count below reflects the full
        // text.
        content.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Four lines or fewer: the toggle stays hidden and this first measurement is final.
        if (content.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        if (collapsed) {
            content.setMaxLines(MAX_COLLAPSED_LINES);
        }
        toggle.setVisibility(VISIBLE);
        // Measured again because the capped text and the now visible toggle change the height; for
        // example, six lines end up as four lines plus the toggle.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
