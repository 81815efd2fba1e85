/*
 * Keeps the placement 2 exit-screen native ad loaded and lets the exit page show it or read its
 * data. ShutdownProvider builds one BNative, reloads it on each call and retries failures that are
 * not render errors. getAdView renders the first available material into a new full-size
 * FrameLayout and turns the caller's views into click and close triggers. getAdData copies that
 * same material into an AdMediaBean. close clears the render view, closes the ad and calls
 * startLoad.
 */
package com.jalnoren.plugin.adbase.shutdown

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.NativeAdManager
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.base.AdController
import com.jalnoren.plugin.adbase.base.AdProvider
import com.jalnoren.plugin.adbase.base.BaseAdView
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.strategy.api.BNative
import com.ralbetec.jalnoren.ad.strategy.api.BNativeListener
import com.ralbetec.jalnoren.baseservice.bean.AdMediaBean
import com.ralbetec.jalnoren.baseservice.plugins.wemedia.IWeMediaClickCallback

/**
 * 退屏广告（广告位 2）：原生广告，退出页取它的视图和数据。
 */
object ShutdownManager : AdController<BNative, ShutdownManager.ShutdownProvider>(ShutdownProvider()) {

    override val tag: String get() = "Shutdown"

    /** 退屏渲染视图：素材图 + 标题 */
    class ShutdownRenderView : BaseAdView() {
        override fun getLayoutRes(): Int = R.layout.adbase_render_image

        override fun getImageViewList(): List<ImageView> = listOfNotNull(rootView?.findViewById<ImageView>(R.id.iv_ad))

        override fun getTitleView(): TextView? = rootView?.findViewById(R.id.ad_title)

        override fun getTypeId(): Int = 2
    }

    class ShutdownProvider : AdProvider<BNative>(2) {
        /**
         * The render of the current show: getAdView sets it and close clears it.
         */
        var renderView: ShutdownRenderView? = null

        override fun getLogTag(): String = "Shutdown"

        override fun loadAd() {
            // Falls back to the application context when no activity is in front, so a load can
            // still start.
            val context = App.getInstance().currentActivity ?: App.getAppContext()
            if (currentAd == null) {
                currentAd = BNative().apply {
                    setParam(AdParam.Native().apply {
                        setPreloadRes(true)
                        setWeMediaAdParam(NativeAdManager.getInstance().shutdownAdParam)
                    })
                    setAdPlacementId(adType)
                    setListener(object : BNativeListener {
                        override fun onLoad(info: BAdInfo?) {
                            logMsg("onLoad")
                            clearRetry()
                        }

                        override fun onFail(error: AdError?) {
                            logMsg("onFail $error")
                            // A null error counts as not a render error and schedules a retry.
                            if (error?.isRenderError() != true) {
                                scheduleRetry()
                            }
                        }
                    })
                }
            }
            currentAd?.load(context)
        }
    }

    /** 退出页给的点击动作回调，展示时放到素材上 */
    var clickCallback: IWeMediaClickCallback? = null

    /**
     * 把广告渲染进一个新容器并返回；clickViewList 里的视图点击即广告点击，closeViewList 里的点击即关闭。
     */
    fun getAdView(closeViewList: List<View>, clickViewList: List<View>): View? {
        val activity = App.getInstance().currentActivity ?: return null
        val ad = provider.currentAd ?: return null
        // Only the first native material of the available info is used. With no ad or no material,
        // nothing is shown and null is returned.
        val bean = ad.availableBAdInfo?.adNativeList?.firstOrNull() ?: return null
        // The callback is set on the material before showing so its clicks reach the exit page's
        // callback. A null clickCallback is written as well.
        bean.content?.weMediaClickCallback = clickCallback
        val render = ShutdownRenderView()
        provider.renderView = render
        // The render is registered as the ad's default native view before show, so show can use
        // it.
        ad.param?.setDefaultBaseNativeView(render)
        val container = FrameLayout(activity)
        container.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // A failed show returns null before any listener is attached to the caller's views.
        if (!ad.show(activity, container, bean)) {
            return null
        }
        // These listeners replace any click listener the views already had.
        clickViewList.forEach { view -> view.setOnClickListener { render.performAdClick() } }
        closeViewList.forEach { view -> view.setOnClickListener { render.performAdClose() } }
        return container
    }

    /** 已加载广告的数据 */
    fun getAdData(): AdMediaBean? {
        // Reads the same first material as getAdView; null when no ad or material is available.
        val content = provider.currentAd?.availableBAdInfo?.adNativeList?.firstOrNull()?.content ?: return null
        return AdMediaBean().apply {
            placementId = provider.adType
            materialId = content.materialId
            title = content.title
            appKey = content.appKey
            imageUrl = content.imgList.firstOrNull()
            actionUrl = content.actionUrl
            audioTime = 0
        }
    }

    /** 关闭退屏广告，并预加载下一次的 */
    fun close(context: Context?, createInsertAd: Boolean) {
        // createInsertAd is only logged here.
        logMsg("close report=$createInsertAd")
        provider.renderView = null
        // With a null context the ad is not closed, but startLoad below still runs.
        context?.let { provider.currentAd?.close(it) }
        startLoad()
    }
}
