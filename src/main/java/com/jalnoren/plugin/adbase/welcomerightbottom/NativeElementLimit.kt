/*
 * Accepts material with a non-empty icon or at least one image, enough for a single-image entry. A
 * null bean or null content fails.
 */
package com.jalnoren.plugin.adbase.welcomerightbottom

import com.ralbetec.jalnoren.ad.core.INativeElementLimit
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean

/**
 * 右下角入口只显示一张图：素材要有图标或图片。
 */
class NativeElementLimit : INativeElementLimit {
    override fun isAvailable(adNativeBean: AdNativeBean?): Boolean {
        val content = adNativeBean?.content ?: return false
        return !content.icon.isNullOrEmpty() || content.imgList.isNotEmpty()
    }
}
