/*
 * Wires an agreement activity's views. It sets the title text and makes the close button finish
 * the activity. It also gives the WebView a client and a JavaScript bridge that report a loaded
 * page, a failed page and the page's done signal to the three callback objects. Call setup before
 * the WebView loads its page, so that the client and the bridge are in place for that load.
 */
package com.ralbetec.jalnoren.agreement.core.common

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.ralbetec.jalnoren.agreement.core.activity.AgreementDoneCallback
import com.ralbetec.jalnoren.agreement.core.activity.AgreementFailCallback
import com.ralbetec.jalnoren.agreement.core.activity.AgreementSuccessCallback
import com.ralbetec.jalnoren.agreement.core.bean.AgreementBean

/**
 * Sets an agreement page up: its title, the web view, and the callbacks for a loaded page, a
 * failed one, and the page saying it is done (window.bbAgreement.done()).
 */
object AgreementInitializer {
    @SuppressLint("SetJavaScriptEnabled")
    fun setup(
        activity: Activity, bean: AgreementBean, webView: WebView, titleView: TextView, closeView: View?,
        success: AgreementSuccessCallback, fail: AgreementFailCallback, done: AgreementDoneCallback
    ) {
        titleView.text = bean.title
        closeView?.setOnClickListener { activity.finish() }
        // JavaScript has to be on for the page to reach the bbAgreement bridge.
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) = success.onSuccess()

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Only a main-frame failure shows the error view; a failed image or script inside
                // the page is ignored.
                if (request.isForMainFrame) fail.onFail()
            }
        }
        webView.addJavascriptInterface(object {
            @JavascriptInterface
            fun done() {
                // Bridge methods run on a WebView thread rather than the main one, so closing is
                // posted to the UI thread.
                activity.runOnUiThread { done.onDone() }
            }
        }, "bbAgreement")
    }
}
