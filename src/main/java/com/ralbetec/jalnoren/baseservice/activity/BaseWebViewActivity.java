/*
 * Builds its layout in code: a vertical column with an optional title bar, then a frame that
 * stacks the web view, the loading view and the hidden error view. The URL is read in initData
 * before the layout is made and is loaded once the content is set. PageClient drives the overlays:
 * a page start shows loading, a finish hides it, and a main-frame error replaces loading with the
 * error view. Retrying from the error view hides it and loads the same URL again.
 */
package com.ralbetec.jalnoren.baseservice.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jalnoren.base.webview.CommonWebView;
import com.ralbetec.jalnoren.baseservice.module.webview.BaseWebErrorLayout;
import com.ralbetec.jalnoren.baseservice.module.webview.BaseWebLoadingLayout;
import com.ralbetec.jalnoren.baseservice.module.webview.IBaseWebView;
import com.ralbetec.jalnoren.baseservice.plugins.helper.BizBase;
import com.ralbetec.jalnoren.baseservice.template.BaseActivity;

/**
 * A web page screen: an optional title bar over the page of the URL_KEY extra, with the app's
 * loading view while it loads and its error view (tap to retry) when it fails.
 */
public class BaseWebViewActivity extends BaseActivity {
    public static final String URL_KEY = "URL_KEY";

    protected IBaseWebView mIBaseWebView;
    protected String mUrl;
    private BaseWebLoadingLayout loadingLayout;
    private BaseWebErrorLayout errorLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view is built, so an override can change mUrl first. Without the extra,
        // mUrl is null.
        initData();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        View title = createTitleLayout();
        if (title != null) {
            root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        FrameLayout content = new FrameLayout(this);
        // A height of 0 with weight 1 makes the frame take whatever height the title bar leaves.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        CommonWebView webView = new CommonWebView(this);
        webView.setWebViewClient(new PageClient());
        mIBaseWebView = webView;
        content.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the web view, so it draws above the page, since a FrameLayout stacks later
        // children on top. Tapping it reloads. Either overlay may be null, and every use checks
        // for that.
        loadingLayout = BizBase.getInstance().createWebLoadingLayout(this, v -> reload());
        if (loadingLayout != null) {
            content.addView(loadingLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        errorLayout = BizBase.getInstance().createWebErrorLayout(this);
        if (errorLayout != null) {
            // Starts hidden and is added last, so when shown it covers both the page and the
            // loading view.
            errorLayout.setVisibility(View.GONE);
            errorLayout.setRetryListener(v -> reload());
            content.addView(errorLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setContentView(root);
        mIBaseWebView.webViewLoadUrl(mUrl);
    }

    protected void initData() {
        mUrl = getIntent().getStringExtra(URL_KEY);
    }

    /**
     * The bar above the page; null for none.
     */
    public View createTitleLayout() {
        return null;
    }

    protected void hideErrorLayout() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    private void reload() {
        // Hides the error view before loading. The loading view comes back through onPageStarted,
        // not here.
        hideErrorLayout();
        mIBaseWebView.webViewLoadUrl(mUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a CommonWebView is released, so a subclass that puts another IBaseWebView in
        // mIBaseWebView has to clean it up itself.
        if (mIBaseWebView instanceof CommonWebView) {
            ((CommonWebView) mIBaseWebView).release();
        }
    }

    private class PageClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (loadingLayout != null) {
                loadingLayout.showLoading();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (loadingLayout != null) {
                loadingLayout.hideLoading();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only failures of the main page count, so a missing image or script leaves the page
            // showing. Without an error view, the loading view is also left as it is.
            if (request.isForMainFrame() && errorLayout != null) {
                if (loadingLayout != null) {
                    loadingLayout.hideLoading();
                }
                errorLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
