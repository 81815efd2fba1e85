/*
 * Welcome-page entry with a single view, iv_ad_icon in adbase_render_icon, reported as type 10012.
 */
package com.jalnoren.plugin.adbase.welcomerightbottom

import android.widget.ImageView
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.base.BaseAdView

/**
 * 欢迎页右下角的自有广告入口：一张图（优先图标）。
 */
class WelcomeRightBottomView : BaseAdView() {
    override fun getLayoutRes(): Int = R.layout.adbase_render_icon

    override fun getIconView(): ImageView? = rootView?.findViewById(R.id.iv_ad_icon)

    /**
     * The icon view is offered as an image slot only when the icon is null or empty, so an image
     * can fill it; otherwise the list is empty.
     */
    override fun getImageViewList(): List<ImageView> =
        if (nativeData?.content?.icon.isNullOrEmpty()) listOfNotNull(rootView?.findViewById<ImageView>(R.id.iv_ad_icon)) else emptyList()

    override fun getTypeId(): Int = 10012
}
