/*
 * Wraps WebView with load, back and release helpers and a JavaScript bridge. The client tracks
 * whether the main frame failed and swaps a single state view (loading, error or none) as a child
 * of the web view; subclasses supply those views and turn them on through isSpecialMode. load()
 * sends JavaScript strings to evaluateJavascript and URLs to loadUrl, adding headers once
 * setAddHeader(true) has been called. The bridge's close call is posted to the main thread before
 * onClose runs.
 */
package com.jalnoren.base.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnoren.app.App;
import com.ralbetec.jalnoren.baseservice.module.webview.IBaseWebView;
import com.ralbetec.jalnoren.utils.LanguageUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's web view: JavaScript on, links stay inside, the page may close its screen
 * (window.bbApp.close()), and with addHeader each page request carries the app's identity.
 */
public class CommonWebView extends WebView implements IBaseWebView {
    /**
     * Read on each load call, so setting it affects only later loads.
     */
    private boolean addHeader;
    private View state;
    /**
     * Reset when each page starts and set by a main-frame error, so onPageFinished leaves the
     * error view up after a failed load.
     */
    private boolean failed;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public CommonWebView(Context context) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                failed = false;
                // With special mode off, showState(null) simply removes any previous state view.
                showState(isSpecialMode() ? getLoadingView() : null);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!failed) {
                    showState(null);
                }
                onLoadFinish();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors from sub-resources such as images are ignored; only the page itself
                // counts as failed.
                if (request.isForMainFrame()) {
                    failed = true;
                    showState(isSpecialMode() ? getErrorView() : null);
                }
            }
        });
        // Exposes Bridge to page scripts as window.bbApp; only its @JavascriptInterface methods
        // can be called.
        addJavascriptInterface(new Bridge(), "bbApp");
    }

    public void setAddHeader(boolean addHeader) {
        this.addHeader = addHeader;
    }

    /**
     * A "javascript:" string runs in the page; anything else is loaded as a URL.
     */
    public void load(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("javascript:")) {
            // For example "javascript:foo()" runs foo() with no result callback.
            evaluateJavascript(url.substring("javascript:".length()), null);
        } else if (addHeader) {
            loadUrl(url, headers());
        } else {
            loadUrl(url);
        }
    }

    private Map<String, String> headers() {
        Map<String, String> headers = new HashMap<>();
        headers.put("AppId", App.getAppInfo().getAppId());
        // String.valueOf turns a null channelId into the text "null".
        headers.put("Channel", String.valueOf(App.get().channelId));
        headers.put("Lang", LanguageUtil.getLanguage());
        return headers;
    }

    /** Tells the page that the user has logged in. */
    public void onLoginSuccess() {
        // The guard makes the script do nothing on pages that define no onLoginSuccess.
        load("javascript:window.onLoginSuccess && window.onLoginSuccess()");
    }

    /**
     * @return true when the page went back one step
     */
    public boolean handleBack() {
        // Returns false when there is no history, so the caller can handle back itself.
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    public void pause() {
        onPause();
    }

    public void resume() {
        onResume();
    }

    /**
     * Loading stops and the bridge is removed before destroy; the view must not be used
     * afterwards.
     */
    public void release() {
        stopLoading();
        removeJavascriptInterface("bbApp");
        destroy();
    }

    /**
     * In special mode the web view shows its loading and error views over the page (as children).
     */
    protected boolean isSpecialMode() {
        return false;
    }

    protected View getLoadingView() {
        return null;
    }

    protected View getErrorView() {
        return null;
    }

    /** A page has finished loading. */
    protected void onLoadFinish() {
    }

    private void showState(View view) {
        if (state != null) {
            removeView(state);
        }
        state = view;
        // The parent check avoids adding a view that already has a parent, which addView would
        // reject with an exception.
        if (state != null && state.getParent() == null) {
            addView(state);
        }
    }

    /** The page asked to close. */
    protected void onClose() {
    }

    @Override
    public void webViewLoadUrl(String url) {
        load(url);
    }

    @Override
    public boolean webViewCanGoBack() {
        return canGoBack();
    }

    @Override
    public void webViewGoBack() {
        goBack();
    }

    private class Bridge {
        @JavascriptInterface
        public void close() {
            // Bridge methods run on a WebView background thread, so onClose is posted to the main
            // looper.
            new Handler(Looper.getMainLooper()).post(CommonWebView.this::onClose);
        }
    }
}
