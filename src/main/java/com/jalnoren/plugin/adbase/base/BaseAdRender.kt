/*
 * Extends BaseRenderAd with the close layout. Its close button is the single close view, or the
 * list is empty before the root view exists.
 */
package com.jalnoren.plugin.adbase.base

import android.view.View
import com.jalnoren.plugin.adbase.R
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd

/**
 * 带关闭按钮（iv_close，默认隐藏）的图片渲染；关闭按钮点击即关闭广告。
 */
abstract class BaseAdRender(ad: IBaseAd?) : BaseRenderAd(ad) {

    override fun getLayoutRes(): Int = R.layout.adbase_render_close

    override fun getCloseViewList(): List<View> = listOfNotNull(rootView?.findViewById<View>(R.id.iv_close))
}
