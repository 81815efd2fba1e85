package com.jalnoren.plugins.pao

import com.jalnoren.plugins.ad.AdRegistry

/**
 * The reward video as the purchase screens see it: the ad system's video slot.
 */
object RewardedVideoPao {
    /** A reward video is loaded and can be played now. */
    fun isPlayRewardedVideo(): Boolean = AdRegistry.videoAd.isLoaded

    /** The result comes back through RxBus under RewardRxBean.TAG. */
    fun playRewardedVideo() = AdRegistry.videoAd.show()
}
