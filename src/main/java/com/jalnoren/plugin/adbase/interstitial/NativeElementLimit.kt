/*
 * Accepts native interstitial material only when it has a video or at least one image. A null bean
 * or null content is rejected.
 */
package com.jalnoren.plugin.adbase.interstitial

import com.ralbetec.jalnoren.ad.core.INativeElementLimit
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean

/**
 * 插屏原生素材至少要有一张图或一段视频。
 */
class NativeElementLimit : INativeElementLimit {
    override fun isAvailable(adNativeBean: AdNativeBean?): Boolean {
        val content = adNativeBean?.content ?: return false
        return content.isHasVideo || content.imgList.isNotEmpty()
    }
}
