package com.jalnoren.plugin.adbase.interstitial

import android.graphics.Bitmap
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean

/** Takes the image's size from the loaded bitmap, then sizes the interstitial's asset. */
class AdImageSizeTarget(val bean: AdNativeBean) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        InterstitialNativeManager.imgWidth = resource.width
        InterstitialNativeManager.imgHeight = resource.height
        InterstitialNativeManager.computeAssetSize(bean)
    }
}
