/*
 * Hides iv_ad and returns no image views, so the base view gets no large image to fill.
 */
package com.jalnoren.plugin.adbase.interstitial.render.native_

import android.view.View
import android.widget.ImageView

/**
 * 原生插屏视频渲染：视频放进 ad_media，大图隐藏。
 */
class VideoNativeRender : NativeInterstitialRender() {
    override fun getImageViewList(): List<ImageView> {
        rootView?.findViewById<View>(com.jalnoren.plugin.adbase.R.id.iv_ad)?.visibility = View.GONE
        return emptyList()
    }
}
