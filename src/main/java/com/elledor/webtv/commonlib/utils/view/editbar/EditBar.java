/*
 * Builds a horizontal comment bar in code. It holds a rounded grey input that grows to four lines
 * and takes all spare width, and a red "发送" text whose taps go to the listener set through
 * setEditBarOnClickListener. Callers read the trimmed text with getContent and open or close the
 * soft keyboard with showInput and hideInput.
 */
package com.elledor.webtv.commonlib.utils.view.editbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部评论输入条：输入框加“发送”按钮
 */
public class EditBar extends LinearLayout {
    private final EditText input;
    private final TextView send;
    /**
     * May stay null; taps on send are then ignored.
     */
    private EditBarOnClickListenerImpl listener;

    public EditBar(Context context) {
        this(context, null);
    }

    public EditBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = dp(8);
        // The horizontal padding is twice the 8 dp vertical padding.
        setPadding(pad * 2, pad, pad * 2, pad);

        input = new EditText(context);
        input.setTextSize(14);
        input.setMaxLines(4);
        input.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#F2F2F2"));
        bg.setCornerRadius(dp(4));
        input.setBackground(bg);
        // A width of 0 with weight 1 lets the input fill whatever space the send text leaves.
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        send = new TextView(context);
        send.setText("发送");
        send.setTextSize(15);
        send.setTextColor(Color.parseColor("#E5322D"));
        send.setGravity(Gravity.CENTER);
        send.setPadding(pad * 2, pad, 0, pad);
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSendClick();
                }
            }
        });
        addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setEditBarOnClickListener(EditBarOnClickListenerImpl listener) {
        this.listener = listener;
    }

    /**
     * 输入的内容（去掉首尾空白）
     */
    public String getContent() {
        // Example: "  hi " gives "hi", and input of spaces alone gives an empty string.
        return input.getText().toString().trim();
    }

    public void setHint(String hint) {
        input.setHint(hint);
    }

    /**
     * 输入框获得焦点并弹出软键盘
     */
    public void showInput(Activity activity) {
        // Focus is requested first so that the keyboard attaches to this input.
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 收起软键盘
     */
    public void hideInput() {
        input.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }

    private int dp(int value) {
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 1.33, 8 dp is 10.64
        // px, which becomes 11.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
