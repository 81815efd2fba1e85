/*
 * Connects one placement's controller to an on-screen banner view for a single page, deciding
 * whether ads may load and driving show, hide, pause and removal. showBanner stores the page name,
 * builds the view once, and then either reattaches an already-loaded ad or asks the controller to
 * set one up with the shared listener. The listener shows the view on load and sets the close
 * button on show. getActivity, the listener and updateShowState all resolve the name stored by
 * showBanner, so callbacks that arrive before it runs work with a null name. Every visibility
 * change ends in updateShowState, which broadcasts the state only for the top page.
 */
package com.jalnoren.plugin.adbase.banner

import android.app.Activity
import android.text.TextUtils
import com.jalnoren.app.App
import com.jalnoren.helper.BBPayHelper
import com.jalnoren.plugin.adbase.AdConfigManager
import com.jalnoren.plugin.adbase.base.AdController
import com.jalnoren.plugin.adbase.utils.AdStatUtil
import com.jalnoren.plugins.pao.RemoveAdsConfigHolder
import com.jalnoren.utils.BroadcastUtil
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.strategy.api.BBanner
import com.ralbetec.jalnoren.ad.strategy.api.BBannerListener
import com.ralbetec.jalnoren.ad.strategy.api.BPlacementConfig
import com.ralbetec.jalnoren.ad.strategy.api.StatConst
import com.ralbetec.jalnoren.base.proxy.LogUtil

/**
 * Banner 广告桥接层
 *
 * 负责 Banner 的预加载、展示、隐藏、移除以及关闭按钮处理。
 *
 * 生命周期：在 BannerManager 中按 activityName 与展示点 ID 缓存并使用。
 */
class BannerHelper(provider: BannerController) : AdController<BBanner, BannerController>(provider) {

    /** 当前使用的横幅视图 */
    private var bannerView: BannerView? = null

    /** 当前绑定的页面名称 */
    private var activityName: String? = null

    /** 当前是否需要展示关闭按钮（由广告源与配置共同决定） */
    private var showCloseButton: Boolean = false

    /** 展示点配置（懒加载缓存） */
    private val placementConfig: BPlacementConfig? by lazy { AdConfigManager.getPlacementConfig(provider.getAdPlacement()) }

    /**
     * 横幅广告事件回调
     *
     * - onLoad: 确认页面与布局后按需显示
     * - onShow: 隐藏加载态并更新关闭按钮
     * - onClose: 临时隐藏当前页面的横幅
     * - onFail: 隐藏加载态
     */
    private val bannerListener = object : BBannerListener {
        /** 加载完成回调 */
        override fun onLoad(bAdInfo: BAdInfo?) {
            // If the ad loads before showBanner has run, as it can after preLoad, bannerView is
            // still null, so layout is null and the callback returns with the ad loaded but not
            // displayed.
            val activity = getActivity()
            val layout = bannerView?.getLayout()
            logMsg("onLoad1")
            if (activity == null || layout == null) {
                logMsg("onLoad activity:${activity != null} layout:${layout != null}")
                return
            }
            logMsg("onLoad2")
            // The view is rebound to the currently resolved page before the controller attaches
            // the ad into its layout.
            bannerView?.updateActivity(activity)
            provider.showBanner(activity, layout)
            // The view is made visible and the shown state broadcast only when the controller
            // reports its view as ready.
            if (provider.isShowView()) {
                bannerView?.show()
                updateShowState(true)
            } else {
                logMsg("onLoad3")
            }
        }

        /** 展示成功回调 */
        override fun onShow(bAdInfo: BAdInfo?) {
            bannerView?.hideLoading()
            bannerView?.showContent()
            // The flag is kept in a field so the onAttach hook set in showBanner can reapply it
            // each time the view attaches.
            showCloseButton = checkShowCloseButton(bAdInfo)
            bannerView?.setCloseButtonVisible(showCloseButton)
            // Without a placement config, the close button size falls back to 1.
            bannerView?.updateCloseButton(placementConfig?.closeButtonSize ?: 1, bAdInfo?.adUnit?.adProviderType)
            logMsg("handleShowCloseBtn isShowCloseButton = $showCloseButton")
        }

        /** 用户点击广告。 */
        override fun onClick(bAdInfo: BAdInfo?) {}

        /** 广告关闭回调 */
        override fun onClose(bAdInfo: BAdInfo?) {
            logMsg("BannerHelper onClose")
            // 需要传递 activityName，否则会找不到 helper
            BannerManager.hideBannersOnceAsync(activityName)
        }

        /** 广告加载失败回调 */
        override fun onFail(error: AdError?) {
            // On failure the loading state is cleared and the content area shown, so the slot does
            // not stay stuck in loading.
            bannerView?.hideLoading()
            bannerView?.showContent()
        }
    }

    /**
     * 预加载Banner广告
     */
    fun preLoad() {
        logMsg("preLoad")
        if (!canLoad()) {
            logMsg("preLoad 不满足展示条件")
            return
        }
        // The current activity's string form is passed only as an identifier; activityName stays
        // unset, so onLoad returns early until showBanner binds a page.
        provider.preLoad(App.instance.currentActivity?.toString() ?: "", bannerListener)
    }

    /**
     * 展示Banner广告
     */
    fun showBanner(activity: Activity): Boolean {
        logMsg("showBanner")
        // showLog = true makes a paid-user rejection reported as a show failure, which preLoad
        // does not do.
        if (!canLoad(showLog = true)) {
            logMsg("showBanner 不满足展示条件")
            return false
        }
        // This second gate comes from the parent and, like the first, returns before any state is
        // changed.
        if (!isPreShowAllowed()) {
            logMsg("showBanner 展示前拦截")
            return false
        }
        // This name is what getActivity resolves later and what BannerManager uses as its key
        // prefix.
        activityName = activity.toString()
        if (bannerView == null) {
            logMsg("showBanner 创建bannerView")
            // The view is built only once per helper and reused afterwards through updateActivity;
            // its close handler keeps the name of the first activity it was built with.
            bannerView = BannerView().apply {
                setup(provider.getAdPlacement(), activity)
                setOnAttach { bannerView?.setCloseButtonVisible(showCloseButton) }
                setOnClose { BannerManager.hideBannersOnceAsync(activity.toString()) }
            }
        }
        provider.updateShowTime()
        // With a loaded ad, the ad is reattached through reshowBanner and logged as a success.
        // Otherwise the show is logged as NOT_FILLED, setupBanner starts a load, and display waits
        // for onLoad.
        if (provider.hasLoadedAd()) {
            logMsg("showBanner 现有banner生效中，继续展示")
            bannerView?.updateActivity(activity)
            if (provider.isHiddenTemporarily) {
                // 【关键逻辑】如果是"临时隐藏"状态,不执行show(),保持当前隐藏状态
                logMsg("showBanner 隐藏中，不重新显示banner")
            } else {
                // 【关键逻辑】如果不是"临时隐藏"状态,正常展示banner
                bannerView?.show()
            }
            bannerView?.hideLoading()
            bannerView?.showContent()
            // Reattachment happens only when the view has a layout.
            bannerView?.getLayout()?.let { layout -> provider.reshowBanner(activity, layout, bannerListener) }
            AdStatUtil.logShowResult(adPlacement = provider.getAdPlacement(), success = true, failReason = null)
        } else {
            AdStatUtil.logShowResult(
                adPlacement = provider.getAdPlacement(),
                success = false,
                failReason = StatConst.ShowFailReason.NOT_FILLED
            )
            provider.setupBanner(activityName, bannerListener)
        }
        // The shown state is broadcast on both paths, even while temporarily hidden or not filled.
        updateShowState(true)
        return true
    }

    /**
     * 移除 Banner 广告
     */
    fun removeBanner(activity: Activity?) {
        logMsg("removeBanner 移除Banner")
        // The view is removed from the page resolved by the stored name; the passed activity only
        // reaches onDestroy.
        bannerView?.removeFromActivity(getActivity())
        provider.removeBanner()
        onDestroy(activity)
        updateShowState(false)
    }

    /**
     * 隐藏 Banner 广告
     */
    fun hideBanner() {
        logMsg("hideBanner 移除Banner")
        bannerView?.hide()
        provider.hideBannerView()
        updateShowState(false)
    }

    /**
     * 隐藏 Banner 广告（临时）
     */
    fun hideBannerOnce() {
        logMsg("hideBannerOnce 临时移除Banner")
        bannerView?.hide()
        // showBanner keeps the view hidden while the controller's isHiddenTemporarily is true, and
        // that is what separates this from hideBanner.
        provider.hideBannerTemporarily()
        updateShowState(false)
    }

    /**
     * 隐藏 Banner 广告（插屏广告展示时）
     */
    fun hideBannerByInterstitial() {
        logMsg("hideBannerByInterstitial 移除Banner")
        // The flag is set before pausing; restoreBanner clears it again.
        provider.isPausedByInterstitial = true
        bannerView?.hide()
        provider.pauseBannerView()
        updateShowState(false)
    }

    /**
     * 恢复 Banner 广告
     *
     * 插屏广告关闭后重新展示 Banner
     */
    fun restoreBanner() {
        logMsg("showBannerByInterstitial 恢复Banner")
        provider.isPausedByInterstitial = false
        // This restarts auto refresh only; it neither shows the view nor broadcasts state, so
        // visibility returns through later callbacks or showBanner.
        provider.startAutoRefresh(true)
    }

    /** 仅隐藏 BannerView，不改变展示状态 */
    fun hideBannerView() {
        bannerView?.hide()
    }

    /**
     * 判断当前 Banner 广告是否可以加载（静态条件检查）
     *
     * @param showLog 是否上报展示失败原因
     * @return true:可以加载 false:不能加载
     */
    override fun canLoad(showLog: Boolean): Boolean {
        // Checks run in order: paid (reported only with showLog), then reward limit (never
        // reported), then the parent's checks.
        if (BBPayHelper.isPaid()) {
            logMsg("已经付费不展示广告")
            if (showLog) {
                AdStatUtil.logShowResult(
                    adPlacement = provider.getAdPlacement(),
                    success = false,
                    failReason = StatConst.ShowFailReason.IS_VIP
                )
            }
            return false
        }
        if (RemoveAdsConfigHolder.isRewardLimitReached()) {
            logMsg("已经达到累计观看激励次数不展示广告")
            return false // 达到次数，不展示banner
        }

        // 统一通过父类检测
        return super.canLoad(showLog)
    }

    /**
     * Banner 广告是否准备就绪。
     */
    fun isBannerReady(): Boolean = provider.isShowView()

    /** 获取绑定的 Activity（通过 App 按名称获取） */
    fun getActivity(): Activity? = App.instance.getActivityByName(activityName)

    /**
     * 根据广告混合类型判断是否需要展示关闭按钮。
     *
     * @param bAdInfo 广告展示信息，可能为 null
     * @return true=需要展示关闭按钮 false=不需要
     */
    private fun checkShowCloseButton(bAdInfo: BAdInfo?): Boolean {
        if (bAdInfo == null) {
            logMsg("handleShowCloseBtn bAdInfo == null")
            return false
        }
        val adProviderType = bAdInfo.adUnit?.hybridType
        // Example: hybridType 2 with isShowCloseButtonForNormal true gives true. Types 0 and 2
        // read the normal flag and 1 reads the native flag; a missing config, a null type or any
        // other type gives false.
        when (adProviderType) {
            0, 2 -> {
                logMsg("handleShowCloseBtn isShowCloseButton ForNormal")
                return placementConfig?.isShowCloseButtonForNormal == true
            }
            1 -> {
                logMsg("handleShowCloseBtn isShowCloseButton ForNative")
                return placementConfig?.isShowCloseButtonForNative == true
            }
            else -> {
                logMsg("handleShowCloseBtn isShowCloseButton ForUnknown")
            }
        }
        return false
    }

    /** 日志标签 */
    override val tag: String get() = provider.getLogTag()

    /**
     * 当前绑定页面为顶层页面时，记录并通知横幅显隐状态。
     *
     * @param show true=展示中 false=隐藏中
     */
    private fun updateShowState(show: Boolean) {
        val topActivityName = App.instance.topActivity
        // TextUtils.equals tolerates a null activityName; "1" means shown and "0" hidden, and
        // helpers bound to pages that are not on top broadcast nothing.
        if (topActivityName != null && TextUtils.equals(activityName, topActivityName.toString())) {
            val label = if (show) "1" else "0"
            LogUtil.d("BANNER_SHOW_STATE", label)
            BroadcastUtil.sendBroadcast("BANNER_SHOW_STATE", "STATE", label)
        }
    }

}
