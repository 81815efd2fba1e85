/*
 * Adapts the reward callback interface to RewardVideoPage for placement id 35. Loading, load
 * state, pausing and showing go to RewardVideoPage, audio calls go to RewardAudioPlayer, and
 * isOpen reads the placement's config. show posts its work through AppUtils2.postTaskSafely, and
 * the no-argument show calls it with both flags false.
 */
package com.jalnoren.plugin.adbase

import com.jalnoren.plugin.adbase.rewardvideo.RewardAudioPlayer
import com.jalnoren.plugin.adbase.rewardvideo.RewardVideoPage.INSTANCE as RewardVideoPage
import com.jalnoren.plugins.ad.AdRewardVideoCallback
import com.jalnoren.utils.AppUtils2

internal class RewardPageAd : AdRewardVideoCallback {

    val placementId = 35

    /**
     * True only when placement 35 has a config whose ad source is not empty; a missing config
     * gives false.
     */
    override fun isOpen(): Boolean = AdConfigManager.getPlacementConfig(placementId)?.let {
        !it.isEmptyAdSource
    } ?: false

    override fun load() {
        RewardVideoPage.startLoad()
    }

    override fun pauseAudio() {
        RewardAudioPlayer.pausePlayer()
    }

    override fun releaseAudio() {
        RewardAudioPlayer.pausePlayer()
    }

    override fun isLoaded(): Boolean = RewardVideoPage.isLoaded()

    override fun show(mode: Boolean, isTactics: Boolean) {
        AppUtils2.postTaskSafely {
            showSafely(
                mode,
                isTactics
            )
        }
    }

    override fun isCanLoad(): Boolean = RewardVideoPage.canLoad()

    override fun pauseAd() {
        RewardVideoPage.pauseAd()
    }

    private fun showSafely(
        mode: Boolean,
        isTactics: Boolean
    ) {
        RewardVideoPage.logMsg("show postTaskSafely11111")
        RewardVideoPage.show(
            mode,
            isTactics
        )
    }

    override fun show() {
        RewardVideoPage.logMsg("show postTaskSafely22222")
        show(
            false,
            false
        )
    }

    /**
     * Returns false on every call, whatever the load state.
     */
    override fun isLoadedWithoutLoad() = false
}
