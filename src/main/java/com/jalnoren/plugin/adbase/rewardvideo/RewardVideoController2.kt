/*
 * Drives reward-video ads for placement 23. When that placement's config enables continuous
 * playback, it also loads and pauses RewardVideoPodsController alongside its own ad. The config is
 * read once, lazily, and kept for the object's lifetime, including a null result when no placement
 * config exists.
 */
package com.jalnoren.plugin.adbase.rewardvideo

import android.app.Activity
import com.jalnoren.plugin.adbase.AdConfigManager

/**
 * 激励视频控制器 2 - 使用广告位23
 * 
 * ## 核心职责
 * 广告位23配置开启连播时，同时控制连播广告（RewardVideoPodsController）的加载与暂停
 */
object RewardVideoController2 : RewardVideoController(RewardVideoController3(23)) {
    /**
     * lazy caches null too, so a config that arrives after the first read is not seen here.
     */
    private val continuousPlayLazy = lazy { readContinuousPlayConfig() }

    private fun readContinuousPlayConfig(): Boolean? {
        val placeConfig = AdConfigManager.getPlacementConfig(23)
        return placeConfig?.rewardVideoContinuousPlayback
    }

    override val tag: String = "RewardVideo"

    val isContinuousPlay: Boolean? by continuousPlayLazy

    override fun showAd(activity: Activity, rewordVideoActionListener: RewardVideoListener) {
        // Every callback is forwarded unchanged through RewardListenerWrapper.
        val listener = RewardListenerWrapper(rewordVideoActionListener)
        provider.show(activity, listener)
    }

    override fun pauseAd() {
        // Pods are paused before this controller's own ad.
        if (isContinuousPlay == true) {
            RewardVideoPodsController.pauseAd()
        }
        super.pauseAd()
    }

    override fun startLoad() {
        // A missing config and a disabled one both skip the pods; only the log message differs.
        if (isContinuousPlay == null) {
            logMsg("continuousPlay config is null, skip pods load")
        } else if (isContinuousPlay == true) {
            logMsg("continuousPlay enabled, loading pods")
            // Pods start loading before this controller's own load.
            RewardVideoPodsController.startLoad()
        }
        super.startLoad()
    }

    /**
     * 激励视频回调包装类，将所有回调原样转发给原始监听器
     */
    class RewardListenerWrapper(val listener: RewardVideoListener) : RewardVideoListener {
        override fun onAdReady(placeId: Int, ready: Boolean) {
            listener.onAdReady(placeId, ready)
        }

        override fun onAdDismissed(placeId: Int, rewarded: Boolean) {
            listener.onAdDismissed(placeId, rewarded)
        }
    }
}
