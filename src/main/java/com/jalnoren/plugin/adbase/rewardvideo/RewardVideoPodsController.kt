/*
 * Reward-video controller for placement 33, used for continuous playback. It refuses to load
 * unless placement 23's config enables playback, and otherwise defers to the base canLoad.
 */
package com.jalnoren.plugin.adbase.rewardvideo

import com.jalnoren.plugin.adbase.AdConfigManager

/**
 * 激励视频Pods控制器 - 连播用的激励视频广告控制器，使用广告位33
 * 
 * ## 核心职责
 * 仅在广告位23的配置开启连播时允许加载
 */
object RewardVideoPodsController : RewardVideoController(RewardVideoController3(33)) {
    private val continuousPlayLazy = lazy { readContinuousPlayConfig() }

    private fun readContinuousPlayConfig(): Boolean? {
        // Reads placement 23, not 33, and caches the value separately from
        // RewardVideoController2's copy.
        val placeConfig = AdConfigManager.getPlacementConfig(23)
        return placeConfig?.rewardVideoContinuousPlayback
    }

    override val tag: String = "RewardVideoPods"

    val isContinuousPlay: Boolean? by continuousPlayLazy

    override fun canLoad(isImmediately: Boolean): Boolean {
        return if (isContinuousPlay != true) {
            false
        } else {
            super.canLoad(isImmediately)
        }
    }
}
