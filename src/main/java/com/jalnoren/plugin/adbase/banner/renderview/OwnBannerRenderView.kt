/*
 * Supplies the banner layout and its image and title views to the base rendering.
 * AdmobBannerRenderView reuses it unchanged.
 */
package com.jalnoren.plugin.adbase.banner.renderview

import android.widget.ImageView
import android.widget.TextView
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.base.BaseAdView

/**
 * banner 渲染：素材图铺满 banner 区域，左下角广告标。sceneName 为所在页面。
 */
open class OwnBannerRenderView(private val sceneName: String? = null) : BaseAdView() {

    override fun getLayoutRes(): Int = R.layout.adbase_render_banner

    /**
     * This is an empty list while rootView or iv_ad is missing.
     */
    override fun getImageViewList(): List<ImageView> = listOfNotNull(rootView?.findViewById<ImageView>(R.id.iv_ad))

    override fun getTitleView(): TextView? = rootView?.findViewById(R.id.ad_title)

    override fun getTypeId(): Int = 17

    /**
     * Without a scene name this falls back to getTag, the simple class name.
     */
    override fun getPageName(): String = sceneName ?: getTag()
}
