/*
 * Replaces BaseRenderAd's image layout with the native layout and adds icon and description
 * lookups. The inherited image and title lookups search this layout too.
 */
package com.jalnoren.plugin.adbase.base

import android.widget.ImageView
import android.widget.TextView
import com.jalnoren.plugin.adbase.R
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd

/**
 * 原生样式：图标、标题、描述在上，大图在下。
 */
abstract class BaseAdRenderView(ad: IBaseAd?) : BaseRenderAd(ad) {

    override fun getLayoutRes(): Int = R.layout.adbase_render_native

    override fun getIconView(): ImageView? = rootView?.findViewById(R.id.iv_ad_icon)

    override fun getDescView(): TextView? = rootView?.findViewById(R.id.ad_desc)
}
