/*
 * Wraps one BInterstitial for this placement. loadAd builds the ad once, with its AdParam and a
 * listener, and then loads it on the current activity. show picks a render and a skip view from
 * the first native material and hands them to the AdParam before showing. The listener callbacks
 * clear or schedule retries, pause and resume the banner, and pass finish to the caller's
 * listener. That listener is held weakly and replaced on every show. The render field is shared by
 * show, setRender, the click, pause and resume handlers and isRendering, and destroyAd clears it.
 */
package com.jalnoren.plugin.adbase.interstitial

import android.app.Activity
import android.content.Context
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.AdConfigManager
import com.jalnoren.plugin.adbase.AdTestPanel
import com.jalnoren.plugin.adbase.NativeAdManager
import com.jalnoren.plugin.adbase.base.AdProvider
import com.jalnoren.plugin.adbase.base.BaseAdView
import com.jalnoren.plugin.adbase.core.AdShowRecord
import com.jalnoren.plugin.adbase.interstitial.render.FallbackRender
import com.jalnoren.plugin.adbase.interstitial.render.InterstitialCloseRender
import com.jalnoren.plugin.adbase.interstitial.render.InterstitialPlainRender
import com.jalnoren.plugin.adbase.interstitial.render.InterstitialSecondaryRender
import com.jalnoren.plugin.adbase.interstitial.render.native_.DefaultNativeRender
import com.jalnoren.plugin.adbase.interstitial.render.native_.FallbackNativeRender
import com.jalnoren.plugin.adbase.interstitial.render.native_.ImageNativeRender
import com.jalnoren.plugin.adbase.interstitial.render.native_.VideoNativeRender
import com.jalnoren.plugin.adbase.widget.CountdownSkipView
import com.jalnoren.plugins.ad.AdRegistry
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.AdProviderType
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.core.IBaseSkipView
import com.ralbetec.jalnoren.ad.core.bean.GlobalParam
import com.ralbetec.jalnoren.ad.strategy.api.BInterstitial
import com.ralbetec.jalnoren.ad.strategy.api.BInterstitialListener
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.manager.CrashReportManager
import com.superdo.magina.autolayout.AutoLayout
import java.lang.ref.WeakReference

class InterstitialAd : AdProvider<BInterstitial>(21) {

    /**
     * Held weakly so the ad does not keep the caller alive; once the reference is cleared,
     * onFinish is simply not delivered.
     */
    private var listenerRef: WeakReference<InterstitialListener?>? = null
    /**
     * View that draws the ad; show replaces it, click, pause and resume forward to it, and
     * destroyAd nulls it.
     */
    private var render: BaseAdView? = null

    /**
     * Read through isLoaded2; onLoad and the memory-limit failure set it to false.
     */
    private var loaded: Boolean = false

    override fun getLogTag(): String = InterstitialManager.tag

    /**
     * Preload is off when the placement has no config, or while the time since the first recorded
     * show is under interstitialFirstTime. For example, a limit of 60000 with the first show 20000
     * ms ago returns false. A limit of 0 or less skips the check.
     */
    override fun isPreloadEnabled(): Boolean {
        val config = AdConfigManager.getPlacementConfig(getPlacementId()) ?: return false
        if (config.interstitialFirstTime > 0 &&
            System.currentTimeMillis() - AdShowRecord.getFirstShowTime() < config.interstitialFirstTime
        ) {
            logMsg("不展示，当前处于首次展示限制时间内")
            return false
        }
        return true
    }

    override fun hasOtherRetryLogic(): Boolean = false

    private var cachedIds: List<Long>? = null
    /**
     * Computed once and then cached: the base delays trimmed to
     * GlobalParam.interstitialRetryNumber entries. For example, five base delays and a retry
     * number of 3 keep the first three. A retry number above the list size keeps the whole list.
     * Later changes to the retry number are not seen.
     */
    override fun getRetryDelays(): List<Long> {
        if (cachedIds == null) {
            val delays = super.getRetryDelays()
            cachedIds = delays.subList(0, minOf(GlobalParam.interstitialRetryNumber, delays.size))
        }
        return cachedIds!!
    }

    /**
     * 展示
     */
    fun show(activity: Activity, listener: InterstitialListener?) {
        logMsg("show")
        // Set before the null check, so even a show that cannot run replaces the old listener.
        listenerRef = WeakReference(listener) // 每次 show 时都重置一下
        val bAd = getCurrentAd()
        if (bAd == null) {
            logMsg("show: bAd 为空，无法展示")
            return
        }


        var mSkipView: IBaseSkipView?
        var mAdView: BaseAdView?
        val adParam = getCurrentAd()?.getmParam() as AdParam.Interstitial?
        if (adParam != null) {
            // Default skip view; the branches below replace it where their render needs another
            // one.
            mSkipView = CountdownSkipView()
            val adNativeBean = getCurrentAd()?.getAvailableBAdInfo()?.adNativeList?.firstOrNull()
            if (adNativeBean != null) {
                val type = adNativeBean.content?.ownPicType
                // The render follows ownPicType of the first native material; any other value,
                // including null, goes to the else branch.
                when (type) {
                    1 -> {

                        mAdView = InterstitialPlainRender(bAd)
                        render = mAdView
                    }

                    2 -> {
                        mAdView = InterstitialPlainRender(bAd)
                        render = mAdView
                    }

                    3 -> {
                        // This branch uses a skip view built with 38f instead of the default one.
                        mSkipView = CountdownSkipView(38f)
                        mAdView = InterstitialSecondaryRender(bAd)
                        render = mAdView
                    }

                    4 -> {
                        mAdView = InterstitialCloseRender(bAd)
                        render = mAdView
                    }

                    else -> {
                        val adProviderType = bAd.getAvailableBAdInfo()?.adUnit?.adProviderType
                        val hybridType = bAd.getAvailableBAdInfo()?.adUnit?.hybridType
                        // Only the ADMOB provider with hybridType 1 gets the native render from
                        // initRender; every other provider gets FallbackRender.
                        if (adProviderType == AdProviderType.ADMOB && hybridType == 1) {
                            mSkipView = InterstitialSkipView()
                            initRender()
                            mAdView = render
                        } else {
                            mSkipView = InterstitialSkipView()
                            initFallbackRender()
                            mAdView = render
                        }
                    }
                }
                // Guard that switches to the fallback render and skip view if the branch left no
                // view.
                if (mAdView == null) {
                    mSkipView = InterstitialSkipView()
                    initFallbackRender()
                    mAdView = render
                }
            } else {
                // 没有广告素材时直接使用兜底渲染
                mSkipView = InterstitialSkipView()
                initFallbackRender()
                mAdView = render
            }
            // Hand the chosen view and skip view to the param before show, with a fresh empty map
            // for per-ad native views.
            adParam.setDefaultBaseNativeView(mAdView)
            adParam.setBaseSkipView(mSkipView)
            adParam.setBaseNativeViewMap(hashMapOf())
        }

        // 展示
        bAd.show(activity)
    }

    /**
     * Chooses by app style, checking the local video file before the native material. The normal
     * style uses DefaultNativeRender for a local file, ImageNativeRender for material only, and
     * otherwise DefaultNativeRender. The alternate style uses VideoNativeRender for either,
     * otherwise FallbackNativeRender.
     */
    private fun initRender() {
        if (!App.getInstance().isAlternateStyle) {
            if (InterstitialNativeLocalVideoHelper.isLocalFileExits()) {
                render = DefaultNativeRender()
                return
            }
            if (InterstitialNativeLocalVideoHelper.hasNativeMaterial()) {
                render = ImageNativeRender()
                return
            }
            render = DefaultNativeRender()
            return
        }

        if (InterstitialNativeLocalVideoHelper.isLocalFileExits()) {
            render = VideoNativeRender()
            return
        }
        if (InterstitialNativeLocalVideoHelper.hasNativeMaterial()) {
            render = VideoNativeRender()
            return
        }
        render = FallbackNativeRender()
    }

    /**
     * Always FallbackRender, whatever the ad content.
     */
    private fun initFallbackRender() {
        render = FallbackRender()
        return
    }

    /**
     * Forwards to the current render after the base class resume; does nothing if no render
     * exists.
     */
    override fun resumeAd(activity: Activity?) {
        super.resumeAd(activity)
        render?.closeWithActivity(activity)
    }

    override fun loadAd() {
        logMsg("request")
        CrashReportManager.getInstance2().updateAppState("appState", "InterstitialHelper.request()")
        // A request while the current ad is showing is dropped, so the visible ad is not replaced.
        if (getCurrentAd()?.isShowing == true) {
            return
        }
        // Without a current activity, nothing is created or loaded.
        val activity = App.getInstance().getCurrentActivity() ?: return
        // The BInterstitial and its listener are built only once; later calls reuse it and just
        // load again.
        if (getCurrentAd() == null) {
            val adParam = AdParam.Interstitial()
            // The ad is sized to the full AutoLayout width and height.
            adParam.width = AutoLayout.getWidth()
            adParam.height = AutoLayout.getHeight()
            adParam.isPreLoadWeb = true // 预先加载远程 HTML 5 广告
            adParam.isPreLoadNextApiPriority = true //预加载下一 API 广告
            adParam.isPreLoadNext = true // 开启预加载下一个广告位
            adParam.isSelfLoadImage = true //关闭插件图片加载模块，由应用自行加载图片
            adParam.isShowLogo = true //ADS广告图片显示logo
            adParam.weMediaAdParam = NativeAdManager.getInstance().insertAdParam // 自媒体广告参数
            adParam.nativeElementLimit = NativeElementLimit() // 自定义广告控制
            BInterstitial().apply {
                this.param = adParam
                adPlacementId = getPlacementId()
                setListener(object : BInterstitialListener {
                    /** 成功加载广告，返回加载的广告内容相关信息 */
                    override fun onLoad(info: BAdInfo?) {
                        logMsg("onLoad")
                        // A successful load ends any pending retry sequence.
                        clearRetry()

                        // In debug builds, the test panel can strip video, images and width from
                        // the first material, so the paths without native material can be
                        // exercised.
                        val adNativeBean = info?.adNativeList?.firstOrNull()
                            ?.also { adNativeBean ->
                                if (BBHelper.isDebug() && AdTestPanel.isRemoveNativeMaterial()) {
                                    adNativeBean.content.setHasVideo(false)
                                    adNativeBean.content.imgList.clear()
                                    adNativeBean.content.width = 0
                                }
                            }

                        loaded = false
                        // Passes the first material, or null when there is none, to the helper
                        // that checks its video download.
                        InterstitialNativeLocalVideoHelper.checkVideoIsDownload(adNativeBean)

                    }

                    /** 广告加载失败回调，返回失败原因 */
                    override fun onFail(error: AdError?) {
                        logMsg("onFail")
                        // Failures split three ways. A memory-limit error, a render error or a
                        // null error ends at onFinish with no retry. Every other error schedules a
                        // retry with the delays from getRetryDelays.
                        if (error?.isMemoryLimitError() == true) {
                            logMsg("onFail onFinish isMemoryLimitError ,listener:$listenerRef")
                            loaded = false
                            listenerRef?.get()?.let {
                                it.onFinish()
                            }
                        } else if (error == null || error.isRenderError()) {
                            // 渲染错误不走我们自己的重试逻辑，直接走 onFinish
                            logMsg("onFail onFinish,listener:$listenerRef")
                            listenerRef?.get()?.let {
                                it.onFinish()
                            }
                        } else {
                            logMsg("onFail startDelayLoad")
                            // 开启自己的重试
                            CrashReportManager.getInstance2()
                                .updateAppState("appState", "InterstitialHelper.startDelayLoad")
                            scheduleRetry()
                        }
                    }

                    /** 广告展示回调，返回展示的广告内容相关信息 */
                    override fun onShow(info: BAdInfo?) {
                        // While the interstitial is on screen, the banner is paused and the shared
                        // showing flag is set; onClose resumes the banner.
                        AdRegistry.bannerAd.pauseBanner()
                        InterstitialManager.interstitialShowing = true
                        logMsg("onShow")
                    }

                    /** 点击广告回调 */
                    override fun onClick(info: BAdInfo?) {
                        logMsg("onClick")
                        CrashReportManager.getInstance2()
                            .updateAppState("appState", "InterstitialHelper.onClick")
                        // A click closes the current render, if one is set.
                        render?.closeAd()
                    }

                    /** 广告关闭回调 */
                    override fun onClose(info: BAdInfo?) {
                        logMsg("onClose")
                        CrashReportManager.getInstance2()
                            .updateAppState("appState", "InterstitialHelper.onClose")
                        // onFinish reaches the caller only if the weakly held listener is still
                        // alive.
                        listenerRef?.get()?.let {
                            it.onFinish()
                        }
                        AdRegistry.bannerAd.resumeBanner()
                    }
                })
                // Registers the new ad as current, so later show, close and destroy calls find it.
                setCurrentAd(this)
            }
        }
        // Loads on every call, both for a newly built ad and for a reused one.
        getCurrentAd()?.load(activity)
    }

    fun close(activity: Activity) {
        logMsg("close")
        // Does nothing if no ad has been created.
        getCurrentAd()?.close(activity)
    }

    val isLoaded2: Boolean
        get() = loaded

    fun setRender(render: BaseAdView?) {
        this.render = render
    }

    fun getRender(): BaseAdView? {
        return render
    }

    /**
     * Clears the views that show placed in the param, then drops the listener and render. The
     * BInterstitial itself stays current, so a later loadAd reuses it.
     */
    override fun destroyAd(context: Context?) {
        getCurrentAd()?.getmParam()?.let {
            (it as AdParam.Interstitial).apply {
                this.setDefaultBaseNativeView(null)
            }
        }
        getCurrentAd()?.getmParam()?.let {
            (it as AdParam.Interstitial).apply {
                this.setBaseSkipView(null)
            }
        }
        getCurrentAd()?.getmParam()?.let {
            (it as AdParam.Interstitial).apply {
                this.setBaseNativeViewMap(null)
            }
        }
        listenerRef = null
        render = null
    }

    /**
     * Forwards the pause to the render after the base class, if a render exists.
     */
    override fun pauseAd(activity: Activity?) {
        super.pauseAd(activity)
        render?.onActivityCreated(activity)
    }

    /**
     * 是否正在渲染
     */
    val isRendering: Boolean
        get() = render?.isRendering ?: false

    /**
     * 是否需要走引导层渲染的流程
     */
    fun needsRenderer(): Boolean {
        // True for any hybridType other than 0, including when the ad, its info or its unit is
        // missing, since null is not equal to 0.
        return getCurrentAd()?.availableBAdInfo?.adUnit?.hybridType != 0
    }
}
