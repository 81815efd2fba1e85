/*
 * Wraps a reward video placement that keeps two ad slots, current and pending, and a flag choosing
 * which one is active. The active slot is shown while the other is preloaded. Each close or
 * failure toggles the flag once, until the next show resets the guard. show picks a native view
 * for the ad from its provider and hybrid type, and hands the caller's listener the ready and
 * dismissed events. Callbacks from both slots share the reward flag and the listener, so only
 * events from the active slot reach the caller.
 */
package com.jalnoren.plugin.adbase.rewardvideo

import android.app.Activity
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.base.AdProvider
import com.jalnoren.plugin.adbase.base.RewardVideoView
import com.jalnoren.plugin.adbase.rewardvideo.render.BlurBackgroundNativeRender
import com.jalnoren.plugin.adbase.rewardvideo.render.RewardH5TypeView
import com.jalnoren.plugin.adbase.rewardvideo.render.VideoNativeRender
import com.jalnoren.plugin.adbase.rewardvideo.render.native_.InterstitialRewardNativeView
import com.jalnoren.plugin.adbase.rewardvideo.render.native_.NativeRewardRenderB
import com.jalnoren.plugin.adbase.rewardvideo.render.native_.NativeRewardRenderC
import com.jalnoren.plugin.adbase.rewardvideo.render.native_.NativeRewardRenderD
import com.jalnoren.plugin.adbase.rewardvideo.render.native_.RewardBaseNativeView
import com.jalnoren.plugins.ad.BannerAdManager
import com.jalnoren.plugin.adbase.AdConfigManager
import com.jalnoren.plugin.adbase.rewardvideo.RewardVideoPage.INSTANCE as RewardVideoPage
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.AdProviderType
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.strategy.api.BRewardVideo
import com.ralbetec.jalnoren.ad.strategy.api.BRewardVideoListener
import com.ralbetec.jalnoren.ad.strategy.base.BBaseAd
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.utils.RxBus
import java.util.concurrent.atomic.AtomicBoolean

class RewardVideoController3(val placementId: Int) : AdProvider<BRewardVideo>(placementId) {

    /**
     * Chosen once per placement by createRenderer; it supplies the log tag and is passed into
     * every native view built in show.
     */
    private val renderer: RewardVideoController by lazy { createRenderer(placementId) }

    private var nativeRenderer: RewardVideoView? = null

    /**
     * The slot that is active now: pendingAd when isUseNewAd is true, otherwise currentAd.
     */
    val video: BRewardVideo?
        get() = if (isUseNewAd) pendingAd else currentAd

    // 存储回调
    private var rewardListener: RewardVideoListener? = null

    /**
     * Reset at the start of each show and set by onReward or onVideoComplete. It is passed to
     * onAdDismissed so the caller knows whether to grant the reward.
     */
    private var rewardGiven = false

    // 原子标志位
    private val closing = AtomicBoolean(false)

    override fun loadAd() = loadAd(false)

    /**
     * True only when a native renderer exists and reports itself closeable. OWN views other than
     * the H5 type are never stored, so this stays false for them.
     */
    val isNativeSuspended: Boolean
        get() = nativeRenderer?.isCloseable == true

    fun show(activity: Activity, listener: RewardVideoListener) {
        clearRetry()
        rewardGiven = false
        resetClosing()
        this.rewardListener = listener

        var defaultView: RewardVideoView? = null
        val video = this.video
        val bInfo = video?.availableBAdInfo
        val nativeData = bInfo?.adNativeList?.firstOrNull()
        val param = video?.getmParam() as AdParam.RewardVideo?
        if (nativeData?.adProviderType == AdProviderType.OWN) {
            if (param != null) {
                val pic = nativeData.content?.ownPicType
                defaultView = when (pic) {
                    4 -> {
                        RewardH5TypeView(video, renderer).also {
                            nativeRenderer = it
                            // The H5 view loads images itself, so the param is told not to.
                            param.setSelfLoadImage(true)
                        }
                    }
                    else -> {
                        if (nativeData.mode == 1) {
                            BlurBackgroundNativeRender(video, renderer)
                        } else {
                            VideoNativeRender(video, renderer)
                        }
                    }
                }
                param.setDefaultBaseNativeView(defaultView)
            }
        } else if (isAdmobHybrid) {
            // The two checks together pick one of four layouts, e.g. not isBabyPanda with a
            // landscape asset gives NativeRewardRenderD.
            val nativeRender: RewardBaseNativeView = if (App.get().isBabyPanda.not()) {
                if (RewardNativeManager.isLandAsset(placementId)) NativeRewardRenderD(renderer) else NativeRewardRenderC(renderer)
            } else {
                if (RewardNativeManager.isLandAsset(placementId)) InterstitialRewardNativeView(renderer) else NativeRewardRenderB(renderer)
            }
            nativeRenderer = nativeRender
            param?.setDefaultBaseNativeView(nativeRender)
        }

        // 如果是走原生的托管 回调是在 show 之前
        if (isAdmobHybrid) {
            // The reward time is configured in milliseconds and passed on in seconds, e.g. 15000
            // becomes 15, with 30 when no config exists. The second flag is true only for
            // placement 23 while the pods controller can show.
            listener.onAdReady(
                AdConfigManager.getPlacementConfig(placementId)?.rewardVideoGiveRewardTime?.let { it / 1000 }
                    ?: 30, placementId == 23 && RewardVideoPodsController.canShow())
        }
        // The param may have been given a default view above, so it is set back before show.
        video?.setParam(param)
        video?.show(activity)
    }

    fun clearListener() {
        this.rewardListener = null
    }

    fun close(activity: Activity) {
        logMsg("close")
        nativeRenderer?.destroyNative()
        nativeRenderer = null
        video?.close(activity)
    }

    fun wasRewardGiven() = rewardGiven

    /**
     * Only the first call after resetClosing flips the slot; later calls just log until show
     * resets the guard.
     */
    fun switchRewardVideo() {
        if (closing.compareAndSet(false, true)) {
            isUseNewAd = !isUseNewAd
            logMsg("切换到另一个 rewardVideo, isUseBAd1: $isUseNewAd")
        } else {
            logMsg("close 正在切换中，忽略重复调用")
        }
    }

    fun loadAd(isPreLoad: Boolean = false) {
        logMsg("load isPreLoad $isPreLoad isUseBAd1 $isUseNewAd")
        // A normal load targets the active slot and a preload targets the other one. For example,
        // isUseNewAd false with isPreLoad true gives useBAd1 true, so pendingAd is loaded.
        val useBAd1 = isPreLoad != isUseNewAd
        var baseAd: BBaseAd<*, *>? = if (useBAd1) pendingAd else currentAd
        // A slot that is on screen is never reloaded.
        if (baseAd?.isShowing == true) return

        val activity = App.get().activity ?: return
        val scene: String
        // The slot is created on first use and reused after that; only its load is repeated.
        if (baseAd == null) {
            scene = if (useBAd1) "bAd1" else "bAd"
            baseAd = BRewardVideo().also {
                val param = AdParam.RewardVideo().apply {
                    setPreloadRes(true)
                    setForcePreloadResReady(true)
                    setPreLoadWeb(false)
                    setSdkWebViewEnable(false)
                    setShowLogo(true)
                    setScene(scene)
                }
                it.setParam(param)
                it.adPlacementId = adType
                // The listener is told which slot it belongs to, so it can tell later whether that
                // slot is the active one.
                it.listener = createListener(scene, useBAd1)
                if (useBAd1) {
                    pendingAd = it
                } else {
                    currentAd = it
                }
            }
        }

        baseAd.load(activity)
    }

    /**
     * Returns false only when the unit's hybridType is 0; a missing ad or unit gives true.
     */
    fun isNonHybridUnit(): Boolean {
        val isNative = video?.availableBAdInfo?.adUnit?.run { hybridType == 0 } ?: false
        return !isNative
    }

    val isAdmobHybrid: Boolean
        get() {
            val ad: BBaseAd<*, *>? = video
            return ad?.availableBAdInfo?.adUnit?.adProviderType == AdProviderType.ADMOB &&
                ad?.availableBAdInfo?.adUnit?.hybridType == 1
        }

    fun resetClosing() = closing.set(false)

    override fun getLogTag(): String = renderer.tag

    override fun isReadyToShow(): Boolean {
        return video?.isPreShowCheck(BBHelper.getAppContext()) ?: false
    }

    /**
     * The isPreLoad argument receives useBAd1, meaning this listener belongs to pendingAd, not
     * whether the load was a preload.
     */
    private fun createListener(scene: String, isPreLoad: Boolean): BRewardVideoListener {
        return object : BRewardVideoListener {
            override fun onAllowLoadNextAd() {
                logMsg("bAd1 start reLoad")
                loadAd(true)
            }

            override fun onClick(bAdInfo: BAdInfo?) {
                logMsg("$scene onClick")
            }

            override fun onClose(bAdInfo: BAdInfo?) {
                logMsg("$scene onClose")
                rewardListener?.onAdDismissed(placementId, rewardGiven)
                switchRewardVideo()
            }

            override fun onFail(adError: AdError?) {
                // Failures from the slot that is not active are only logged, so a failed preload
                // does not dismiss the ad the user is watching.
                if (isPreLoad == isUseNewAd)  {
                    logMsg("${scene} onFail code is ${adError?.code} msg is ${adError?.desc}")
                } else {
                    logMsg("${scene} onFail code is ${adError?.code} msg is ${adError?.desc}")
                    logMsg("${scene} onFail is not use")
                    return
                }

                // A memory-limit failure dismisses the ad and switches slots with no retry.
                if (adError?.isMemoryLimitError == true) {
                    logMsg("bAd1 onFail isMemoryLimitError ,listener:${rewardListener}")
                    rewardListener?.onAdDismissed(placementId, rewardGiven)
                    switchRewardVideo()
                    return
                }

                // 图片或者视频渲染错误 则不在进行加载 直接引导退出
                if (adError?.isRenderError == false && !isShowing()) {
                    scheduleRetry()
                }
                rewardListener?.onAdDismissed(placementId, rewardGiven)
                switchRewardVideo()
            }

            override fun onLoad(bAdInfo: BAdInfo?) {
                logMsg("$scene onLoad")
                RewardNativeManager.checkIsLandAsset(placementId, bAdInfo?.adNativeList?.firstOrNull())
                RxBus.get().post("TAG_KEY_REWARD_LOADED", true)
                // A successful load cancels any retry scheduled by onFail.
                clearRetry()
            }

            override fun onReward(bAdInfo: BAdInfo?) {
                logMsg("$scene onReward")
                rewardGiven = true
            }

            override fun onShow(bAdInfo: BAdInfo?) {
                logMsg("$scene onShow")
                BannerAdManager.shown()
                logMsg("$scene start reLoad")
                // Once a slot is on screen, the other slot starts preloading so it is ready for
                // the next show.
                loadAd(true)
            }

            override fun onSkip(bAdInfo: BAdInfo?) {
               logMsg("$scene onSkip")
            }

            override fun onVideoCached(bAdInfo: BAdInfo?) {
                logMsg("$scene onVideoCached")
            }

            override fun onVideoComplete(bAdInfo: BAdInfo?) {
                logMsg("$scene onVideoComplete")
                // Finishing the video counts as earning the reward, the same as onReward.
                rewardGiven = true
            }

        }
    }


    companion object {
        /**
         * Placements 33 and 35 have their own controllers; every other placement uses
         * RewardVideoController2.
         */
        private fun createRenderer(placementId: Int): RewardVideoController {
            return when (placementId) {
                33 -> RewardVideoPodsController
                35 -> RewardVideoPage
                else -> RewardVideoController2
            }
        }
    }
}
