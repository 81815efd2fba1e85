/*
 * Interstitial render using adbase_render_image: one image and a title, with type 21 and the
 * interstitial page name. The image list is empty when rootView is null or iv_ad is absent.
 */
package com.jalnoren.plugin.adbase.interstitial.render

import android.widget.ImageView
import android.widget.TextView
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.base.BaseAdView
import com.jalnoren.plugin.adbase.interstitial.InterstitialManager

/**
 * 插屏兜底渲染：素材样式未知时整幅显示第一张图和标题。
 */
class FallbackRender : BaseAdView() {
    override fun getLayoutRes(): Int = R.layout.adbase_render_image

    override fun getImageViewList(): List<ImageView> = listOfNotNull(rootView?.findViewById<ImageView>(R.id.iv_ad))

    override fun getTitleView(): TextView? = rootView?.findViewById(R.id.ad_title)

    override fun getTypeId(): Int = 21

    override fun getPageName(): String = InterstitialManager.tag
}
