/*
 * Shows a web page inside a fragment, with an optional title bar and a loading mask. The title,
 * url and showTitle flag come from one of the two factories through arguments read in initData, or
 * from the setters. lazyLoad applies the title and installs a WebViewClient. That client keeps
 * http and https pages in the WebView and hands other schemes to the system. lazyLoad then applies
 * the web settings and only after that loads the url. The back button steps back through the
 * WebView's own history.
 */
package com.elledor.module_practice.score.shop.link;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;

import java.io.File;

public class LinkFragment extends BaseFragment {
    @BindView(R2.id.title)
    TextView mTitle;
    @BindView(R2.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R2.id.web_layout)
    WebView mWebView;
    @BindView(R2.id.load_mask)
    LoadingLayout loadMask;

    /**
     * showTitle is false when neither the arguments nor the setter provide it, since getBoolean
     * returns false for a missing key.
     */
    private boolean showTitle;
    private String title;
    private String url; // 链接地址

    /**
     * 获取公共链接Frame,以传递参数的方式
     */
    public static LinkFragment newInstance(String title, String url) {
        LinkFragment linkFragment = new LinkFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("showTitle", true);
        linkFragment.setArguments(bundle);
        return linkFragment;
    }

    /**
     * 获取公共链接Frame 传入ShowTitle标记，以传递参数的方式
     */
    public static LinkFragment newInstanceWithFlag(String url, boolean showTitle) {
        LinkFragment linkFragment = new LinkFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showTitle", showTitle);
        bundle.putString("url", url);
        linkFragment.setArguments(bundle);
        return linkFragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.practice_fragment_link, null);
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            showTitle = getArguments().getBoolean("showTitle");
            title = getArguments().getString("title");
            url = getArguments().getString("url");
        }
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    private void initWebSettings() {
        WebSettings webSettings = mWebView.getSettings();
        // The geolocation database is kept in a directory on external storage, which is created
        // when absent.
        String dir = Environment.getExternalStorageDirectory().getPath() + "/baidudata";
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        webSettings.setGeolocationDatabasePath(dir);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);
        // File access from the WebView and from file URLs is turned off, so only network content
        // is expected to load.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setBuiltInZoomControls(true);//支持缩放控件
    }

    /**
     * With no back history the tap does nothing; it does not leave the fragment.
     */
    @OnClick(R2.id.back_btn)
    public void onViewClicked() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        }
    }

    @Override
    protected void lazyLoad() {
        // The mask is set to Success before loading and again in onPageFinished, so no loading
        // state is shown while the page loads.
        loadMask.setStatus(LoadingLayout.Success);
        if (showTitle) {
            titleLayout.setVisibility(View.VISIBLE);
            mTitle.setText((StringUtils.isEmpty(title) ? "" : title));
        } else {
            titleLayout.setVisibility(View.GONE);
        }
        //设置Web视图
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadMask.setStatus(LoadingLayout.Success);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)//重写方法
            {
                // Returning false lets the WebView load http and https links itself. Any other
                // scheme, for example tel:123, goes to the system through ACTION_VIEW; if starting
                // it fails, the exception is only printed. Returning true stops the WebView from
                // trying to load the non-web URL itself.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                // Otherwise allow the OS to handle things like tel, mailto, etc.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            // Cancelling the handler aborts the load on any certificate error instead of
            // proceeding.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时取消加载
                handler.cancel();

            }
        };
        // The client and settings must be in place before loadUrl so that the first page already
        // follows the link and SSL rules above.
        mWebView.setWebViewClient(webViewClient);
        initWebSettings();
        mWebView.loadUrl(url);
    }

}
