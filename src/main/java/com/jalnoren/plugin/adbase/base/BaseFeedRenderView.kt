/*
 * Replaces BaseRenderAd's image layout with the feed layout and adds icon and description lookups.
 * The image and title lookups are inherited.
 */
package com.jalnoren.plugin.adbase.base

import android.widget.ImageView
import android.widget.TextView
import com.jalnoren.plugin.adbase.R
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd

/**
 * 信息流样式：左图，右侧图标、标题、描述。
 */
abstract class BaseFeedRenderView(ad: IBaseAd?) : BaseRenderAd(ad) {

    override fun getLayoutRes(): Int = R.layout.adbase_render_feed

    override fun getIconView(): ImageView? = rootView?.findViewById(R.id.iv_ad_icon)

    override fun getDescView(): TextView? = rootView?.findViewById(R.id.ad_desc)
}
