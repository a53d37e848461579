/*
 * Builds styled text in one SpannableStringBuilder. start marks the beginning of the latest
 * append, and each span added afterwards covers from start to the current end. Calls chain through
 * the returned this. create hands back the builder itself, so later appends still change text
 * already returned.
 */
package com.elledor.webtv.basiclib.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

/**
 * 富文本拼接：append 之后的 set 方法作用于刚追加的那一段
 */
public class SpanUtils {
    private final Context context;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Stays 0 until the first append, so a style set before any append covers all the text so far.
     */
    private int start;

    public SpanUtils(Context context) {
        this.context = context;
    }

    public SpanUtils append(CharSequence text) {
        start = builder.length();
        // A null segment is stored as empty, which leaves the spans that follow on a zero-length
        // range.
        builder.append(text == null ? "" : text);
        return this;
    }

    public SpanUtils setSpans(Object... spans) {
        for (Object span : spans) {
            setSpan(span);
        }
        return this;
    }

    /**
     * @param size 字号
     * @param isDp true 时 size 为 dp，否则为 px
     */
    public SpanUtils setFontSize(int size, boolean isDp) {
        setSpan(new AbsoluteSizeSpan(size, isDp));
        return this;
    }

    public SpanUtils setBold() {
        setSpan(new StyleSpan(Typeface.BOLD));
        return this;
    }

    public SpannableStringBuilder create() {
        return builder;
    }

    private void setSpan(Object span) {
        // EXCLUSIVE_EXCLUSIVE keeps text appended later from joining this span's range.
        builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
