package com.ralbetec.jalnoren.baseservice.module.webview;

/**
 * The web view of a web page screen.
 */
public interface IBaseWebView {
    void webViewLoadUrl(String url);

    boolean webViewCanGoBack();

    void webViewGoBack();
}
