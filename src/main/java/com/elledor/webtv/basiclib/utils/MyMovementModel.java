/*
 * Lets a TextView react to taps on ClickableSpan text and leaves other touches to the view itself.
 * Touch coordinates are mapped into the text layout, the character under the finger is found, and
 * a span there is clicked on release. getInstance hands out one shared instance.
 */
package com.elledor.webtv.basiclib.utils;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 只响应 ClickableSpan 点击的 MovementMethod：点在普通文字上时事件交还给 TextView 本身
 */
public class MyMovementModel extends LinkMovementMethod {
    private static MyMovementModel instance;

    public static MyMovementModel getInstance() {
        if (instance == null) {
            instance = new MyMovementModel();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Subtracting the padding and adding the scroll turns view coordinates into layout
            // coordinates, where line and character offsets are measured.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout == null) {
                return false;
            }
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
            if (links.length == 0) {
                return false;
            }
            // A DOWN on a span returns true to claim the gesture, so the matching UP arrives here.
            // The click fires only on UP and only for the first span found at that offset.
            if (action == MotionEvent.ACTION_UP) {
                links[0].onClick(widget);
            }
            return true;
        }
        // Moves, cancels and taps away from any span return false, so the TextView's normal touch
        // handling runs.
        return false;
    }
}
