/*
 * Renders an own image ad and closes the host page after a click. closeAd marks the view as
 * closed. The next closeWithActivity clears that mark and finishes the activity, so a second
 * return does nothing. bindContent binds through the base first.
 */
package com.jalnoren.plugin.adbase.base

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.jalnoren.plugin.adbase.R
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd

/**
 * 自有图片广告的渲染：整幅素材图 + 标题。点击广告后（closeAd）宿主页面回到前台时关闭宿主页面。
 */
abstract class BaseRenderAd(private val ad: IBaseAd?) : BaseAdView() {

    private var closed = false

    override fun getLayoutRes(): Int = R.layout.adbase_render_image

    override fun getImageViewList(): List<ImageView> = listOfNotNull(rootView?.findViewById<ImageView>(R.id.iv_ad))

    override fun getTitleView(): TextView? = rootView?.findViewById(R.id.ad_title)

    /** 参数要求应用自行加载图片时，把素材图加载到图片控件上 */
    override fun bindContent(adNativeBean: AdNativeBean?) {
        super.bindContent(adNativeBean)
        if (nativeParam?.isSelfLoadImage != true) return
        // zip pairs views and URLs by position and stops at the shorter list. For example, one
        // image view and three URLs load only the first URL, and a null bean loads nothing.
        getImageViewList().zip(adNativeBean?.content?.imgList.orEmpty()).forEach { (view, url) ->
            Glide.with(view.context.applicationContext).load(url).placeholder(placeholderRes()).error(errorRes()).into(view)
        }
    }

    fun setClosed(closed: Boolean) {
        this.closed = closed
    }

    /** 点击后是否待关闭 */
    fun isPreShowAllowed(): Boolean = closed

    override fun closeAd() {
        setClosed(true)
    }

    override fun closeWithActivity(activity: Activity?) {
        if (isPreShowAllowed()) {
            setClosed(false)
            activity?.finish()
        }
    }
}
