// Stand-in for weavey LoadingLayout (not served): a FrameLayout around the screen's content that
// shows either the content (Success) or a status page over it: an image, a message and a reload
// button for Empty / Error / No_Network, a spinner and a message for Loading.
package com.weavey.loading.lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Each instance keeps its own texts, images and sizes here, with no shared defaults. The library
 * also offers a static global config, set up once for all LoadingLayouts, which this stub does not
 * have.
 */
public class LoadingLayout extends FrameLayout {

    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int No_Network = 3;
    public static final int Loading = 4;

    /** Told when the user taps the reload button of a status page. */
    public interface OnReloadListener {
        void onReload(View v);
    }

    private int status = Success;

    private String emptyText = "暂无数据";
    private String errorText = "加载失败，请稍后重试";
    private String noNetworkText = "网络不可用，请检查网络设置";
    private String loadingText = "加载中...";
    private String reloadButtonText = "重新加载";
    private int emptyImage = android.R.drawable.ic_dialog_info;
    private int errorImage = android.R.drawable.ic_dialog_alert;
    private int noNetworkImage = android.R.drawable.ic_dialog_alert;
    private boolean emptyImageVisible = true;
    private boolean errorImageVisible = true;
    private int emptyTextSize = 14;
    private int errorTextSize = 14;

    private OnReloadListener onReloadListener;

    // Built on first use, on top of the content.
    private LinearLayout messagePage;
    private ImageView messageImage;
    private TextView messageText;
    private Button reloadButton;
    private LinearLayout loadingPage;
    private TextView loadingTextView;

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        show();
    }

    public LoadingLayout setReloadButtonText(String text) {
        reloadButtonText = text;
        show();
        return this;
    }

    public LoadingLayout setEmptyText(String text) {
        emptyText = text;
        show();
        return this;
    }

    public LoadingLayout setEmptyImage(int resId) {
        emptyImage = resId;
        show();
        return this;
    }

    public LoadingLayout setEmptyImageVisible(boolean visible) {
        emptyImageVisible = visible;
        show();
        return this;
    }

    public LoadingLayout setEmptyTextSize(int sp) {
        emptyTextSize = sp;
        show();
        return this;
    }

    public LoadingLayout setErrorText(String text) {
        errorText = text;
        show();
        return this;
    }

    public LoadingLayout setErrorImage(int resId) {
        errorImage = resId;
        show();
        return this;
    }

    public LoadingLayout setErrorImageVisible(boolean visible) {
        errorImageVisible = visible;
        show();
        return this;
    }

    public LoadingLayout setErrorTextSize(int sp) {
        errorTextSize = sp;
        show();
        return this;
    }

    public LoadingLayout setNoNetworkText(String text) {
        noNetworkText = text;
        show();
        return this;
    }

    public LoadingLayout setOnReloadListener(OnReloadListener listener) {
        onReloadListener = listener;
        return this;
    }

    /** Brings the views in line with the status and the texts/images set so far. */
    private void show() {
        if (status == Success && messagePage == null) {
            return;
        }
        buildPages();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != messagePage && child != loadingPage) {
                child.setVisibility(status == Success ? VISIBLE : GONE);
            }
        }
        messagePage.setVisibility(status == Empty || status == Error || status == No_Network ? VISIBLE : GONE);
        loadingPage.setVisibility(status == Loading ? VISIBLE : GONE);
        loadingTextView.setText(loadingText);
        reloadButton.setText(reloadButtonText);
        if (status == Empty) {
            fillMessage(emptyImage, emptyImageVisible, emptyText, emptyTextSize);
        } else if (status == Error) {
            fillMessage(errorImage, errorImageVisible, errorText, errorTextSize);
        } else if (status == No_Network) {
            fillMessage(noNetworkImage, true, noNetworkText, 14);
        }
    }

    private void fillMessage(int image, boolean imageVisible, String text, int textSize) {
        messageImage.setImageResource(image);
        messageImage.setVisibility(imageVisible && image != 0 ? VISIBLE : GONE);
        messageText.setText(text);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    private void buildPages() {
        if (messagePage != null) {
            return;
        }
        Context context = getContext();
        int pad = dp(16);

        messagePage = new LinearLayout(context);
        messagePage.setOrientation(LinearLayout.VERTICAL);
        messagePage.setGravity(Gravity.CENTER);
        messagePage.setBackgroundColor(Color.WHITE);
        messagePage.setClickable(true);
        messageImage = new ImageView(context);
        messagePage.addView(messageImage, new LinearLayout.LayoutParams(dp(120), dp(120)));
        messageText = new TextView(context);
        messageText.setGravity(Gravity.CENTER);
        messageText.setTextColor(Color.GRAY);
        messageText.setPadding(pad, pad, pad, pad);
        messagePage.addView(messageText, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        reloadButton = new Button(context);
        reloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            }
        });
        messagePage.addView(reloadButton, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        loadingPage = new LinearLayout(context);
        loadingPage.setOrientation(LinearLayout.VERTICAL);
        loadingPage.setGravity(Gravity.CENTER);
        loadingPage.setBackgroundColor(Color.WHITE);
        loadingPage.setClickable(true);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        loadingPage.addView(progressBar, new LinearLayout.LayoutParams(dp(40), dp(40)));
        loadingTextView = new TextView(context);
        loadingTextView.setTextColor(Color.GRAY);
        loadingTextView.setPadding(pad, pad, pad, pad);
        loadingPage.addView(loadingTextView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        addView(messagePage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(loadingPage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
