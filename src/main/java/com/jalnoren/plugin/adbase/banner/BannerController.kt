/*
 * Runs one banner placement through a load, show and timed-rotation cycle using two BBanner slots,
 * the pending and the current ad from AdProvider, with isUseBAd1 choosing which one getBanner
 * returns. loadAd creates and loads the chosen slot. Its listener records the load and starts a
 * per-second countdown, and at the deadline loadAfterCountdown flips the slot and loads again.
 * showBanner then closes the ad still showing in the other slot and renders the new one with a
 * view picked from the ad info. Pause, hide and interstitial flags gate the countdown, while
 * updateShowTime and reportShowTime pair up to report visible and exposed durations in seconds.
 */
package com.jalnoren.plugin.adbase.banner

import android.app.Activity
import android.content.Context
import android.util.Pair
import android.view.ViewGroup
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.AdConfigManager
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.banner.renderview.AdmobBannerRenderView
import com.jalnoren.plugin.adbase.banner.renderview.BannerH5RenderView
import com.jalnoren.plugin.adbase.banner.renderview.OwnBannerRenderView
import com.jalnoren.plugin.adbase.base.AdProvider
import com.jalnoren.plugin.adbase.interstitial.InterstitialManager
import com.jalnoren.plugin.adbase.utils.AdStatUtil
import com.jalnoren.utils.AppUtils
import com.ralbetec.android.util.GsonUtils
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.AdProviderType
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.strategy.api.BBanner
import com.ralbetec.jalnoren.ad.strategy.api.BBannerListener
import com.ralbetec.jalnoren.base.BBHelper
import com.superdo.magina.autolayout.util.AutoLayoutUtils
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers

/**
 * Banner 广告控制层。
 *
 * 持有两个 [BBanner] 实例交替加载，通过 isUseBAd1 选择当前使用的实例，
 * 并按广告位配置的 refreshInterval 倒计时自动轮换加载。
 */
open class BannerController(adType: Int) : AdProvider<BBanner>(adType) {

    /**
     * Shared request parameters, replaced whenever loadAd builds a banner and updated in place by
     * onLoad and showBanner before setParam hands them back to the banner.
     */
    private var bannerParam: AdParam.Banner? = null

    /** 外部监听 */
    private var listener: BBannerListener? = null


    /** 当前场景 */
    private var sceneName: String? = null

    /** 倒计时 */
    private var refreshCountdown: Long = 0
    /**
     * Non-null and still subscribed while a countdown runs; startAutoRefresh refuses to start a
     * second timer in that state.
     */
    private var refreshSubscription: Subscription? = null
    /**
     * setupBanner clears it the first time it triggers a load.
     */
    private var isFirstLoad = true

    /** 当前广告已展示，新广告加载前不再重复展示 */
    private var exploring = false

    /** 是否临时隐藏广告 */
    var isHiddenTemporarily = false
    /**
     * Set by a memory-limit load failure; the next countdown end then reports onLoad(null) and
     * restarts the countdown instead of rotating slots.
     */
    private var needReloadAfterMemoryLimit = false
    /**
     * Returned as the same list by getRetryDelays: two 30-second entries.
     */
    private val refreshIntervals = arrayListOf(30_000L, 30_000L)

    override fun getRetryDelays(): List<Long> = refreshIntervals

    /**
     * Slot label for logs, "bad1" for the pending slot and "bad" for the current one. loadAd
     * captures it when a banner is created, so each listener keeps its own slot's label after
     * switchBanner flips the flag.
     */
    val bannerTag: String
        get() =
            if (isUseBAd1) "bad1" else "bad"
    /**
     * Milliseconds when the host allowed the banner to show; 0 means no timing session is open.
     */
    private var showStartTime = 0L
    /**
     * Milliseconds when an ad became available while showing was allowed; 0 means none, which
     * reports an exposure of 0 seconds.
     */
    private var exposureStartTime = 0L

    /** 广告加载成功的时间 */
    private var loadTime = 0L
    /**
     * True while the host wants the banner visible; only hideBannerView clears it, and both
     * startAutoRefresh and showBanner require it.
     */
    var showView = false
    /**
     * Set by pauseAd and cleared by resumeAd, setupBanner and reshowBanner; blocks the countdown.
     */
    private var isPaused = false

    /** 插屏展示期间暂停自动刷新 */
    var isPausedByInterstitial = false
    /**
     * True only during the synchronous close of the old ad in showBanner, so the onClose this
     * triggers is not forwarded to the listener.
     */
    private var isClosingOld = false

    /** 当前使用的广告是否正在展示 */
    override fun isShowing(): Boolean = getBanner()?.isShowing() == true

    /** 是否有正在请求中的广告 */
    override fun isRequesting(): Boolean =
        getPendingAd()?.isLoading() == true || getCurrentAd()?.isLoading() == true

    /** 加载当前使用的广告对象，不存在时先创建 */
    override fun loadAd() {
        // A new BBanner is built only when the chosen slot is empty; otherwise the existing object
        // is loaded again.
        var banner = getBanner()
        printLog("request isUse $bannerTag")
        if (banner == null) {
            banner = BBanner()
            bannerParam = createBannerParam()
            banner.setParam(bannerParam)
            banner.setAdPlacementId(adType)
            val bannerController = this
            val tagName = bannerTag
            banner.setListener(object : BBannerListener {
                override fun onLoad(adInfo: BAdInfo?) {
                    printLog("$tagName onLoad")
                    printLog("$tagName adProviderType: ${adInfo?.adUnit?.adProviderType}")
                    // If the scene's activity is gone the load is dropped with no listener call
                    // and no countdown, so rotation stays stopped until startAutoRefresh is called
                    // again.
                    val activity = App.get().getActivityByName(bannerController.sceneName)
                    if (activity == null || activity.isDestroyed || activity.isFinishing) {
                        printLog("$tagName 当前 Activity :${bannerController.sceneName} 已经被销毁了，中断后续流程")
                        return
                    }
                    // Clearing exploring lets the next showBanner display this ad.
                    exploring = false
                    val currentTime = System.currentTimeMillis()
                    // Exposure starts at the first load while showing is allowed; later loads in
                    // the same session keep the earlier start.
                    if (bannerController.showView && bannerController.exposureStartTime == 0L) {
                        bannerController.exposureStartTime = currentTime
                        printLog(
                            "$tagName banner 时长统计：onLoad  游戏允许展示开始:${bannerController.showStartTime} ,广告曝光开始：${bannerController.exposureStartTime}"
                        )
                    }
                    bannerController.loadTime = currentTime
                    listener?.onLoad(adInfo)
                    // The shared param takes the hybrid and provider type of the ad just loaded;
                    // the provider type falls back to the native bean's when the ad unit gives
                    // none.
                    adInfo?.adUnit?.hybridType?.let {
                        bannerParam?.setHybridType(it)
                    }
                    bannerParam?.setAdProviderType(
                        adInfo?.adUnit?.adProviderType ?: adInfo?.adNativeBean?.adProviderType
                    )
                    // Each successful load restarts the countdown toward the next rotation.
                    bannerController.startAutoRefresh()
                }

                override fun onClose(adInfo: BAdInfo?) {
                    if (isClosingOld) {
                        printLog("$tagName 轮换中关闭旧广告，跳过外部回调")
                        return
                    }
                    printLog("$tagName BannerProvider onClose")
                    exploring = false
                    // A zero loadTime makes hasLoadedAd false and stops updateShowTime from
                    // opening an exposure period.
                    bannerController.loadTime = 0
                    listener?.onClose(adInfo)
                }

                override fun onClick(adInfo: BAdInfo?) {
                    printLog("$tagName onClick")
                    listener?.onClick(adInfo)
                }

                override fun onFail(error: AdError?) {
                    printLog("$tagName onFail ${GsonUtils.toJson(error)}")
                    when {
                        // Keeps this ad, sets exploring so showBanner skips it, and still reports
                        // the failure below.
                        error?.isMemoryLimitError() == true -> {
                            printLog("onFail 内存限制错误 保留该广告数据，不加载下一条")
                            bannerController.needReloadAfterMemoryLimit = true
                            exploring = true
                        }

                        // isRenderError() == false holds only for a non-null error that is not a
                        // render error: the slot flips back silently and the countdown restarts. A
                        // null error is neither true nor false here, so it falls to the else
                        // branch.
                        error?.isRenderError() == false -> {
                            printLog("$tagName 非渲染错误，跳过外部回调,并重新加载当前对象")
                            switchBanner()
                            startAutoRefresh()
                            return
                        }

                        else -> {
                            // Render errors and null errors restart the countdown and reach the
                            // listener below.
                            startAutoRefresh()
                        }
                    }
                    listener?.onFail(error)
                }

                override fun onShow(adInfo: BAdInfo?) {
                    printLog("$tagName onShow")
                    listener?.onShow(adInfo)
                }
            })
            // Pending slot when isUseBAd1 is true, current slot otherwise, matching getBanner.
            if (bannerController.isUseBAd1) {
                bannerController.setPendingAd(banner)
            } else {
                bannerController.setCurrentAd(banner)
            }
            printLog("newBad $tagName scene is ${banner.getmParam().scene} ")
        }
        val context: Context? = App.get().getActivityByName(sceneName)
        // Uses the scene's activity if found; otherwise getActivityContext repeats the lookup and
        // falls back to the app context.
        banner.load(context ?: getActivityContext())
    }

    /** 按配置尺寸创建 banner 请求参数 */
    private fun createBannerParam(): AdParam.Banner {
        val resources = App.get().resources
        val baseWidth = resources.getInteger(R.integer.ad_base_banner_width)
        val baseHeight = resources.getInteger(R.integer.ad_base_banner_height)
        val nativeWidth = resources.getInteger(R.integer.ad_native_banner_width)
        printLog("banner auto size width = $baseWidth height = $baseHeight")
        // Resource sizes are scaled to pixels by AutoLayoutUtils, then converted to dp, the unit
        // passed to setWidth and setHeight.
        val heightPx = AutoLayoutUtils.getScaleSize(baseHeight.toFloat()).toInt()
        val widthPx = AutoLayoutUtils.getScaleSize(baseWidth.toFloat()).toInt()
        val nativeWidthPx = AutoLayoutUtils.getScaleSize(nativeWidth.toFloat()).toInt()
        val heightDp = AppUtils.px2dp(heightPx.toFloat())
        val widthDp = AppUtils.px2dp(widthPx.toFloat())
        val nativeWidthDp = AppUtils.px2dp(nativeWidthPx.toFloat())
        // Falls back to 0 when the current slot has no ad info.
        val hybridType = getBanner()?.getAvailableBAdInfo()?.adUnit?.hybridType ?: 0
        // 按广告平台与混合类型区分宽高
        val levelPlayKey = Pair(AdProviderType.UNITYLEVELPLAY, hybridType)
        val admobBannerKey = Pair(AdProviderType.ADMOB, 0)
        val admobNativeKey = Pair(AdProviderType.ADMOB, 1)
        // Keys are (provider type, hybrid type): ADMOB with 0 gets the banner width and ADMOB with
        // 1 the native width; every key gets the same height.
        val widthMap = hashMapOf(
            levelPlayKey to widthDp,
            admobBannerKey to widthDp,
            admobNativeKey to nativeWidthDp
        )
        val heightMap = hashMapOf(
            levelPlayKey to heightDp,
            admobBannerKey to heightDp,
            admobNativeKey to heightDp
        )
        printLog("banner dp size width = $widthDp height = $heightDp px size width = $widthPx height = $heightPx")
        val banner = AdParam.Banner()
        banner.setWidth(widthDp)
        banner.setHeight(heightDp)
        banner.setLandscape(!App.get().isPortrait)
        // Pending-slot requests get a "_1" suffix, so scene "game" is requested as "game_1" and
        // the two slots stay apart.
        banner.setScene(if (isUseBAd1) "${sceneName}_1" else sceneName)
        banner.setPreLoadWeb(false)
        banner.setShowLogo(true)
        banner.setWidthMap(widthMap)
        banner.setHeightMap(heightMap)
        return banner
    }

    /** 清除轮换时关闭的旧广告对象 */
    private fun clearBannerView() {
        // Clears the slot opposite to getBanner, the same one getOtherBanner returns.
        if (isUseBAd1) {
            setCurrentAd(null)
        } else {
            setPendingAd(null)
        }
    }

    /** 获取当前场景的Context */
    private fun getActivityContext(): Context {
        val activity = App.get().getActivityByName(sceneName)
        if (activity != null) {
            return activity
        }
        return BBHelper.getAppContext()
    }

    /** 获取当前cache */
    fun getBanner(): BBanner? =
        if (isUseBAd1) getPendingAd() else getCurrentAd()

    /** 获取另一个cache */
    private fun getOtherBanner(): BBanner? =
        if (isUseBAd1) getCurrentAd() else getPendingAd()

    /** 倒计时加载 */
    private fun loadAfterCountdown() {
        if (needReloadAfterMemoryLimit) {
            printLog("自动刷新:倒计时结束触发自动刷新 上一条 内存限制 不再重复加载")
            needReloadAfterMemoryLimit = false
            // Tells the listener a load finished, with null ad info, although no new ad was
            // requested.
            listener?.onLoad(null)
            startAutoRefresh()
        } else {
            // Flipping first makes restartLoad act on the other slot, leaving the showing ad in
            // place until showBanner closes it.
            switchBanner()
            restartLoad()
        }
        showView = true
    }

    /**
     * Non-zero from onLoad until onClose or removeBanner resets it.
     */
    fun hasLoadedAd(): Boolean = loadTime != 0L

    fun getAdPlacement(): Int = adType

    fun isShowView(): Boolean = showView

    /** 快速停止自动刷新 */
    fun pauseBannerView() {
        printLog("pauseBannerView 暂停banner")
        stopAutoRefresh()
    }

    fun setupBanner(sceneName: String?, listener: BBannerListener) {
        this.sceneName = sceneName
        this.listener = listener
        showView = true
        isPaused = false
        // && binds before ||, so this reloads when the current slot is empty, or on the first
        // setup while nothing has loaded; otherwise the kept countdown resumes.
        if (getBanner() == null || isFirstLoad && loadTime == 0L) {
            isFirstLoad = false
            restartLoad()
        } else {
            // 如果 Banner 已经有内容，则直接调用 startAutoRefresh 接着之前的计时，
            // 但不再重新触发初始加载逻辑，此时 isFirstLoad 保持不变。
            startAutoRefresh()
        }
    }

    /** 启动加载倒计时 */
    fun startAutoRefresh(isFirstFreshClear: Boolean = false) {
        // With 999 preset, the first tick reaches any interval up to 1000 seconds: for 30 s the
        // counter becomes 1000, which is at least 30, so rotation fires after about one second.
        // The guards below can still return first, leaving the counter at 999.
        if (isFirstFreshClear) {
            printLog("自动刷新:跳过首次刷新间隔")
            refreshCountdown = FIRST_REFRESH_SKIP_DELAY_S
        }
        printLog("自动刷新:开启自动刷新")
        // 未展示或已暂停，则不启动倒计时
        if (!showView || isPaused) {
            printLog("自动刷新:开启自动刷新失败 isShowView = $showView isPause = $isPaused")
            return
        }
        if (isPausedByInterstitial) {
            printLog("自动刷新:开启自动刷新失败 isPauseByInterstitial")
            return
        }
        // Guards run in order: visibility and pause, interstitial flags, running timer, pending
        // request, then a positive interval.
        if (refreshSubscription?.isUnsubscribed == false) {
            printLog("自动刷新:开启自动刷新失败 adRefreshSubscription 还存在订阅")
            return
        }
        // 请求中
        if (isRequesting()) {
            printLog("自动刷新:开启自动刷新失败 isLoading")
            return
        }
        // 插屏展示中则不执行倒计时
        if (InterstitialManager.interstitialShowing) {
            printLog("自动刷新:开启自动刷新失败 InterstitialHelper.isShowing")
            return
        }
        // Config holds milliseconds: 30000 becomes 30 s, and 1500 becomes 1 by integer division. A
        // missing config or interval gives 0, so no timer starts.
        val refreshInterval = AdConfigManager.getPlacementConfig(adType)?.refreshInterval?.div(1000L)
            ?: 0L

        printLog("自动刷新:自动刷新间隔 $refreshInterval s")
        if (refreshInterval <= 0L) return
        // Ticks once a second on the io scheduler. stopAutoRefresh does not reset
        // refreshCountdown, so a stopped countdown resumes from its last value.
        refreshSubscription = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .onBackpressureDrop()
            .subscribe({ _ ->
                refreshCountdown += 1
                printLog("自动刷新:倒计时 $refreshCountdown")
                // At the deadline the timer stops itself and the counter resets before
                // loadAfterCountdown is scheduled 300 ms later.
                if (refreshCountdown >= refreshInterval) {
                    stopAutoRefresh()
                    refreshCountdown = 0
                    printLog("自动刷新:倒计时结束触发轮换加载")
                    AppUtils.postDelayed({ loadAfterCountdown() }, 300)
                }
            }, { e ->
                e.printStackTrace()
            })
        // Reached only when a timer was actually started.
        clearRetry()
    }

    /** 停止加载倒计时 */
    private fun stopAutoRefresh() {
        printLog("自动刷新:停止自动刷新")
        refreshSubscription?.unsubscribe()
        refreshSubscription = null
    }

    fun showBanner(activity: Activity, container: ViewGroup) {
        printLog("$bannerTag show check isShowView=$showView isExplore=$exploring")
        // 未展示、当前广告已展示过或插屏暂停中则终止
        if (!showView || exploring || isPausedByInterstitial) return
        printLog("$bannerTag show")
        // Once loadAfterCountdown has switched slots, the other slot holds the ad shown before
        // rotation.
        val oldAd = getOtherBanner()
        // 如果当前已经有展示的视图, 则关闭旧的视图
        oldAd?.let {
            if (it.isShowing()) {
                printLog("$bannerTag 轮换:关闭旧广告")
                isClosingOld = true
                it.close(getActivityContext())
                // Emptying that slot lets the next loadAd there build a fresh BBanner.
                clearBannerView()
                isClosingOld = false
            }
        }
        // Blocks further showBanner calls until onLoad or onClose clears it.
        exploring = true
        isHiddenTemporarily = false
        val bAd = getBanner()
        // The first match picks the view: ownPicType 4 gets the H5 view, then adType 70 gets a
        // per-provider map, then ADMOB with hybridType 1, and anything else the own view.
        if (bAd?.getAvailableBAdInfo()?.adNativeList
                ?.firstOrNull()?.content?.ownPicType == 4
        ) {
            printLog("H5 Banner Show")
            bannerParam?.setDefaultBaseNativeView(BannerH5RenderView())
        } else if (adType == 70) {
            printLog("SPLASH Banner Show")
            bannerParam?.setDefaultBaseNativeView(null)
            bannerParam?.setBaseNativeViewMap(
                hashMapOf(
                    AdProviderType.OWN to OwnBannerRenderView(activity.toString()),
                    AdProviderType.ADMOB to AdmobBannerRenderView()
                )
            )
        } else if (bAd?.getAvailableBAdInfo()?.adUnit?.adProviderType == AdProviderType.ADMOB &&
            bAd?.getAvailableBAdInfo()?.adUnit?.hybridType == 1
        ) {
            printLog("ADMOB native Banner Show")
            bannerParam?.setDefaultBaseNativeView(AdmobBannerRenderView())
        } else {
            printLog("ANative Banner Show")
            bannerParam?.setDefaultBaseNativeView(OwnBannerRenderView(activity.toString()))
        }
        // The chosen view reaches the banner only through this setParam before show.
        bAd?.setParam(bannerParam)
        bAd?.show(activity, container)
    }

    /**
     * adType 70 also selects the render-view map in showBanner.
     */
    override fun getLogTag(): String =
        if (adType == 70) "banner_splash" else "banner_normal"

    /** 重新显示banner，临时隐藏中则只恢复自动刷新 */
    fun reshowBanner(activity: Activity, container: ViewGroup, listener: BBannerListener?) {
        printLog("重新显示banner")
        showView = true
        isPaused = false
        sceneName = activity.toString()
        this.listener = listener
        startAutoRefresh() // 重新启动倒计时
        // The countdown has already restarted, so rotation goes on while hidden; only showBanner
        // clears this flag.
        if (isHiddenTemporarily) {
            printLog("showBanner 隐藏中，不重新显示banner")
            return
        }
        showBanner(activity, container) // 重新展示banner
    }

    /** 暂停当前展示的广告 */
    override fun pauseAd(activity: Activity?) {
        super.pauseAd(activity)
        printLog("hideBanner：onPause隐藏banner")
        isPaused = true
        stopAutoRefresh()
        getBanner()?.pause(activity)
        reportShowTime()
    }

    /** 预加载[BBanner] */
    fun preLoad(activityName: String, listener: BBannerListener) {
        printLog("preLoad, activityName=$activityName")
        this.listener = listener
        sceneName = activityName
        restartLoad()
    }

    /** 显示当前展示的广告 */
    override fun resumeAd(activity: Activity?) {
        super.resumeAd(activity)
        printLog("showBanner：onResume展示banner")
        isPaused = false
        startAutoRefresh()
        // The countdown resumes even when hidden, but the banner is resumed and timing reopened
        // only while visible.
        if (!showView || isHiddenTemporarily) return
        getBanner()?.resume(activity)
        updateShowTime()
    }

    /** 移除banner,重置banner相关状态变量 */
    fun removeBanner() {
        printLog("hideBanner：移除banner")
        // hideBannerView calls reportShowTime again, and that second call returns early because
        // this one reset showStartTime to 0.
        reportShowTime()
        this.hideBannerView()
        this.loadTime = 0
        this.cancelDelayedLoad()
        // Both slots are emptied, so the next loadAd builds a new BBanner.
        setCurrentAd(null)
        setPendingAd(null)
        this.listener = null
    }

    /** 隐藏banner并停止自动刷新 */
    fun hideBannerView() {
        printLog("hideBanner：隐藏banner")
        showView = false
        stopAutoRefresh()
        reportShowTime()
    }

    /** 临时隐藏banner */
    fun hideBannerTemporarily() {
        printLog("hideBanner：临时隐藏banner")
        // Does not stop the countdown; reshowBanner and showBanner check this flag.
        isHiddenTemporarily = true
        reportShowTime()
    }

    fun updateShowTime() {
        // An open session is reported before a new one starts, so sessions never overlap.
        if (showStartTime != 0L) {
            reportShowTime()
        }
        showStartTime = System.currentTimeMillis()
        // Exposure is timed only once an ad has loaded; otherwise onLoad opens it later.
        if (loadTime != 0L) {
            exposureStartTime = showStartTime
        }
        printLog(
            "banner时长统计：updateShowTime 游戏允许展示开始:$showStartTime ,广告曝光开始：$exposureStartTime"
        )
    }

    @Synchronized
    private fun reportShowTime() {
        printLog("banner时长统计：开始")
        if (showStartTime <= 0) {
            printLog("banner时长统计：终止，时长为0")
            return
        }
        printLog(
            "banner时长统计：sendShowTimeEvent 游戏允许展示开始:$showStartTime ,广告曝光开始：$exposureStartTime"
        )
        val endTime = System.currentTimeMillis()
        // Durations are whole seconds, truncated: 12,800 ms gives 12. With no exposure start the
        // exposure is 0.
        val showGapTime = (endTime - showStartTime).div(1000).toInt()
        val exposureIsShow =
            if (exposureStartTime != 0L) (endTime - exposureStartTime).div(
                1000
            ).toInt() else 0
        showStartTime = 0L
        exposureStartTime = 0L
        // The timestamps are already reset, so a session shorter than one second is dropped rather
        // than reported later.
        if (showGapTime <= 0) return
        AdStatUtil.reportShowDuration(
            adType,
            showGapTime,
            exposureIsShow,
        )
    }

    /** 切换当前使用的广告对象 */
    fun switchBanner() {
        // Flipping the flag swaps what getBanner, getOtherBanner and bannerTag return; the ads
        // themselves are untouched.
        isUseBAd1 = !isUseBAd1
        printLog("switch banner isUseBAd1: $isUseBAd1")
    }

    companion object {
        /**
         * Seconds preset into refreshCountdown by startAutoRefresh(true).
         */
        private const val FIRST_REFRESH_SKIP_DELAY_S = 999L
    }
}
