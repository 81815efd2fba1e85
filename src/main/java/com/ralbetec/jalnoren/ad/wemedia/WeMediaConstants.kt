/*
 * Shared UI settings kept in companion fields that anyone can read and write; the map starts out
 * null.
 */
package com.ralbetec.jalnoren.ad.wemedia

/**
 * 自媒体界面参数：开屏广告标签离底部的距离，SDK 下发的界面数据。
 */
class WeMediaConstants {
    class UI {
        companion object {
            var SPLASH_AD_TIP_MARGIN_BOTTOM = 0f
            var globalUiMap: Map<String, String>? = null
        }
    }
}
