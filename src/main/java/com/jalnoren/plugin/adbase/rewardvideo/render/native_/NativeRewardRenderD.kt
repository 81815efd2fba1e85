/*
 * Native reward render that sizes its ad container with RewardNativeManager.calculatePlAssetSize.
 * It leaves the layout and page background unchanged.
 */
package com.jalnoren.plugin.adbase.rewardvideo.render.native_

import android.view.ViewGroup
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.rewardvideo.RewardNativeManager
import com.jalnoren.plugin.adbase.rewardvideo.RewardVideoController
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean

/**
 * 原生激励渲染（横版素材）。
 */
class NativeRewardRenderD(adHelper: RewardVideoController) : RewardBaseNativeView(adHelper) {

    override fun getLayoutRes(): Int = R.layout.adbase_native_interstitial_render_view_ll

    override fun adapterAdAssetRatio(adNativeBean: AdNativeBean) {
        val container = rootView?.findViewById<ViewGroup>(R.id.rl_ad_container) ?: return
        // If the container or the computed size is absent, this returns early and the container
        // keeps its layout size.
        val size = RewardNativeManager.calculatePlAssetSize(placementId, adNativeBean) ?: return
        val layoutParams = container.layoutParams
        layoutParams.width = size.width
        layoutParams.height = size.height
        // Setting layoutParams again requests a layout pass; editing the same object in place
        // alone would not.
        container.layoutParams = layoutParams
    }

    /**
     * Intentionally empty: only the container's size is adjusted here.
     */
    override fun adapterAdLayout() {
    }

    override fun initPageBg() {
    }
}
