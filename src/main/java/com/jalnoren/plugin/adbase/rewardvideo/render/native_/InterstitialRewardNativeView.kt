/*
 * Renders the interstitial-style reward native ad on top of the shared reward base view. It
 * supplies the layout, sizes the asset container, and shows the full page background on phones
 * that are not low-end. The base showNative calls adapterAdAssetRatio, adapterAdLayout and
 * initPageBg before this class fills the main image and the icon.
 */
package com.jalnoren.plugin.adbase.rewardvideo.render.native_

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.rewardvideo.RewardNativeManager
import com.jalnoren.plugin.adbase.rewardvideo.RewardVideoController
import com.jalnoren.plugin.adbase.utils.ImageLoader2
import com.jalnoren.utils.AppUtils2
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean

/**
 * 激励视频-插屏样式的原生广告视图
 */
class InterstitialRewardNativeView(adHelper: RewardVideoController) : RewardBaseNativeView(adHelper) {

    override fun getLayoutRes(): Int {
        return R.layout.adbase_native_interstitial_render_view_ll
    }

    override fun showNative(
        nativeObj: AdParam.Native?,
        adNativeBean: AdNativeBean,
        container: ViewGroup?,
        listener: IBaseNativeViewListener?
    ) {
        // Runs the whole base flow first (countdown, sizing hooks, action button, backgrounds),
        // then fills the image views found below.
        super.showNative(nativeObj, adNativeBean, container, listener)
        val adNativeContentBean = adNativeBean.content

        val ivAd = rootView?.findViewById<ImageView>(R.id.iv_ad)
        val ivIcon = rootView?.findViewById<ImageView>(R.id.iv_ad_icon)
        try {
            logMsg("showNative adNativeContentBean = $adNativeContentBean")

        }catch (e : Exception){
            e.printStackTrace()
        }

        if (ivAd != null) {
            // The main image is loaded only for non-video ads; for video ads the view keeps the
            // visibility set in the layout.
            if (!adNativeContentBean.isHasVideo) {
                ivAd.visibility = View.VISIBLE
                ImageLoader2.loadImage(ivAd, adNativeContentBean.imgList, listener)
            }
        }
        if (ivIcon != null) {
            // A null or empty icon hides the view. Otherwise the single icon URL is wrapped in a
            // one-element list for the same loader used for the main image.
            if (TextUtils.isEmpty(adNativeContentBean.icon)) {
                ivIcon.visibility = View.GONE
            } else {
                ImageLoader2.loadImage(ivIcon, listOf(adNativeContentBean.icon), listener)
                ivIcon.visibility = View.VISIBLE
            }
        }
    }

    override fun adapterAdAssetRatio(adNativeBean: AdNativeBean) {

        logMsg("adapterAdAssetRatio")
        // Without the container the method returns early and the layout keeps its own size.
        val adAssetContainer = rootView?.findViewById<ViewGroup>(R.id.rl_ad_container) ?: run {
            logMsg("adapterAdAssetRatio adAssetContainer is null")
            return
        }
        val layoutParams = adAssetContainer.layoutParams

        // A null size from the manager also leaves the layout params unchanged.
        val calculateSize =
            RewardNativeManager.calculateLlAssetSize(placementId, adNativeBean) ?: return
        val assetWidth = calculateSize.getWidth()
        val assetHeight = calculateSize.getHeight()
        logMsg("adapterAdAssetRatio assetWidth = $assetWidth, assetHeight = $assetHeight")
        layoutParams.width = assetWidth
        layoutParams.height = assetHeight
        adAssetContainer.layoutParams = layoutParams

    }

    /**
     * This style needs no layout change beyond the asset sizing.
     */
    override fun adapterAdLayout() {

    }

    override fun initPageBg() {
        val ivPageBg = rootView?.findViewById<ImageView>(R.id.iv_page_bg)
        val llPageBg =
            rootView?.findViewById<LinearLayout>(R.id.ll_page_bg_simple)
        if (ivPageBg == null || llPageBg == null) {
            logMsg("initPageBg ivPageBg is null")
            return
        }
        // On low-end phones nothing is changed, so both background views keep their layout-defined
        // visibility.
        if (!AppUtils2.isLowEndPhone()) {
            ivPageBg.visibility = View.VISIBLE
            llPageBg.visibility = View.GONE
        }
    }

}
