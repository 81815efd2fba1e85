/*
 * Adapts the reward callback interface for placement id 23 to RewardVideoController2, with
 * RewardVideoPodsController as the fallback at show time. Loading, load state and pausing go to
 * RewardVideoController2 and audio goes to RewardAudioPlayer. show posts its work through
 * AppUtils2.postTaskSafely, and the posted task picks a controller when it runs.
 */
package com.jalnoren.plugin.adbase

import com.jalnoren.plugin.adbase.rewardvideo.RewardAudioPlayer
import com.jalnoren.plugin.adbase.rewardvideo.RewardVideoController2
import com.jalnoren.plugin.adbase.rewardvideo.RewardVideoPodsController
import com.jalnoren.plugins.ad.AdRewardVideoCallback
import com.jalnoren.utils.AppUtils2

internal class RewardVideoAd : AdRewardVideoCallback {

    val placementId = 23

    /**
     * True only when placement 23 has a config whose ad source is not empty; no config gives
     * false.
     */
    override fun isOpen(): Boolean = AdConfigManager.getPlacementConfig(placementId)?.let {
        !it.isEmptyAdSource
    } ?: false

    override fun load() {
        RewardVideoController2.startLoad()
    }

    override fun pauseAudio() {
        RewardAudioPlayer.pausePlayer()
    }

    override fun releaseAudio() {
        RewardAudioPlayer.pausePlayer()
    }

    override fun isLoaded(): Boolean = RewardVideoController2.isLoaded()

    override fun show(mode: Boolean, isTactics: Boolean) {

        AppUtils2.postTaskSafely {
            showSafely(
                mode,
                isTactics
            )
        }
    }

    override fun isCanLoad(): Boolean = RewardVideoController2.canLoad()

    override fun pauseAd() {
        RewardVideoController2.pauseAd()
    }

    private fun showSafely(
        mode: Boolean,
        isTactics: Boolean
    ) {
        RewardVideoController2.logMsg("show postTaskSafely11111")
        // The load check runs inside the posted task, so it sees the state at the moment the task
        // runs. If RewardVideoController2 has not loaded, the same flags go to
        // RewardVideoPodsController. For example, show(true, false) with nothing loaded becomes
        // RewardVideoPodsController.show(true, false).
        if (!RewardVideoController2.isLoaded()) {
            RewardVideoController2.logMsg("show postTaskSafely11111. not load try pods")
            RewardVideoPodsController.show(
                mode,
                isTactics
            )
        } else {
            RewardVideoController2.logMsg("show postTaskSafely11111. is load")
            RewardVideoController2.show(
                mode,
                isTactics
            )
        }
    }

    override fun show() {
        RewardVideoController2.logMsg("show postTaskSafely22222")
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
