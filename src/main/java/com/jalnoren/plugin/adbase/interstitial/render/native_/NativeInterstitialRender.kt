/*
 * Maps the adbase_render_native views onto the base ad view's hooks, so subclasses override only
 * what differs. Each getter searches rootView on every call and yields null, or an empty list,
 * while there is no root. Type 21 and the interstitial page name apply to every subclass.
 */
package com.jalnoren.plugin.adbase.interstitial.render.native_

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.base.BaseAdView
import com.jalnoren.plugin.adbase.interstitial.InterstitialManager

/**
 * 原生插屏渲染的公共部分：图标、标题、描述、大图（或视频容器）、行动按钮。
 */
abstract class NativeInterstitialRender : BaseAdView() {
    override fun getLayoutRes(): Int = R.layout.adbase_render_native

    override fun getImageViewList(): List<ImageView> = listOfNotNull(rootView?.findViewById<ImageView>(R.id.iv_ad))

    override fun getTitleView(): TextView? = rootView?.findViewById(R.id.ad_title)

    override fun getDescView(): TextView? = rootView?.findViewById(R.id.ad_desc)

    override fun getIconView(): ImageView? = rootView?.findViewById(R.id.iv_ad_icon)

    override fun getVideoLayout(): ViewGroup? = rootView?.findViewById(R.id.ad_media)

    override fun getTypeId(): Int = 21

    override fun getPageName(): String = InterstitialManager.tag
}
