/*
 * Shows a banner whose material is a web page. getLayout builds a FrameLayout holding a full-size
 * WebView. showNative lets the base class bind the ad first, then loads the first address of the
 * image list into that WebView. destroyNative releases the WebView before the base teardown.
 */
package com.jalnoren.plugin.adbase.banner.renderview

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import com.jalnoren.base.AppLog
import com.jalnoren.plugin.adbase.base.BaseAdView
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.BBAdPlatform
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean

/**
 * H5 banner（ownPicType 4）：素材的第一个地址是 H5 页面，用 WebView 显示。
 */
class BannerH5RenderView : BaseAdView() {
    private var webView: WebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun getLayout(): ViewGroup {
        val root = FrameLayout(BBAdPlatform.getInstance().context)
        // JavaScript is turned on so scripted H5 pages can run.
        webView = WebView(root.context).apply { settings.javaScriptEnabled = true }
        root.addView(webView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return root
    }

    override fun showNative(param: AdParam.Native?, bean: AdNativeBean?, container: ViewGroup?, listener: IBaseNativeViewListener?) {
        super.showNative(param, bean, container, listener)
        val url = bean?.content?.imgList?.firstOrNull()
        AppLog.log("BBAd", "H5 banner $url", "banner")
        // A null bean or content, or an empty list, gives a null url, and nothing is loaded.
        url?.let { webView?.loadUrl(it) }
    }

    /**
     * Type id 17 matches OwnBannerRenderView. Through BaseAdView, placementId and the ad index
     * also default to 17.
     */
    override fun getTypeId(): Int = 17

    override fun destroyNative() {
        webView?.destroy()
        // Clearing the field makes any later loadUrl call through the safe call do nothing.
        webView = null
        super.destroyNative()
    }
}
