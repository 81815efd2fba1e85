package com.jalnoren.plugins.ad

import com.ralbetec.jalnoren.base.BBHelper

/**
 * banner 与全屏广告的协调。
 */
object BannerAdManager {
    /** 全屏广告（激励）已展示：当前页面的 banner 先移除 */
    @JvmStatic
    fun shown() {
        AdRegistry.bannerAd.remove(BBHelper.getCurrentActivity())
    }
}
