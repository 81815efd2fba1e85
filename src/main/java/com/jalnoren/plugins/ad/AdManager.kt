package com.jalnoren.plugins.ad

/**
 * 广告入口（给没有依赖广告模块的插件用）：init 在 SDK 初始化前登记，banner.preLoad 预加载 banner。
 */
class AdManager private constructor() {

    private var initialized = false

    fun init() {
        initialized = true
    }

    fun isInitialized() = initialized

    /** banner 预加载（banner 位的 onResume 即预加载） */
    object banner {
        @JvmStatic
        fun preLoad() {
            AdRegistry.bannerAd.onResume()
        }
    }

    companion object {
        private val instance = AdManager()

        @JvmStatic
        fun getInstance(): AdManager = instance
    }
}
