/*
 * Renders a reward-video native ad whose media sits in binding.adMedia, with playback tied to
 * visibility. After the base handling, onShow starts and onHide pauses the VideoHelper player,
 * keyed by the ad id. Both calls are posted to the UI thread. showNative only adds hiding the
 * extra view, and clicks go to binding.clickLayout.
 */
package com.jalnoren.plugin.adbase.rewardvideo.render

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.jalnoren.plugin.adbase.rewardvideo.RewardVideoController
import com.ralbetec.jalnoren.ad.apibase.util.VideoHelper
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd
import com.ralbetec.jalnoren.utils.HandlerUtil

class VideoNativeRender(
    private var importAd: IBaseAd?,
    rewardVideoController: RewardVideoController,
) : RewardBaseOwnView(
    importAd,
    rewardVideoController
) {

    override fun getVideoLayout(): ViewGroup {
        val adMedia: RelativeLayout = binding.adMedia
        return adMedia
    }

    override fun onShow() {
        super.onShow()
        // The ad id is turned into a string key, so the start here and the pause in onHide address
        // the same playback entry.
        HandlerUtil.runOnUiThread { VideoHelper.getDefault().start("${adId()}") }
    }

    override fun showNative(
        type: AdParam.Native?,
        nativeAd: AdNativeBean?,
        container: ViewGroup?,
        listener: IBaseNativeViewListener?,
    ) {
        super.showNative(type, nativeAd, container, listener)
        binding.extraView.visibility = View.GONE
    }

    override fun onHide() {
        super.onHide()
        // Posted to the UI thread like the start call, so start and pause requests reach the
        // player on the same thread.
        HandlerUtil.runOnUiThread { VideoHelper.getDefault().pause("${adId()}") }
    }

    /**
     * Only binding.clickLayout is registered as clickable, in a new list on each call.
     */
    override fun getClickViewList(): MutableList<View?> {
        val list: MutableList<View?> = java.util.ArrayList()
        list.add(binding.clickLayout)
        return list
    }
}
