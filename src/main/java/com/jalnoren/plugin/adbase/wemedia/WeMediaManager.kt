/*
 * Shared registry of click callbacks keyed by placement string, reached through getInstance. A put
 * on an existing key replaces the old callback. send runs the fail path when cancel is set and the
 * success path otherwise; null or unknown places are ignored.
 */
package com.jalnoren.plugin.adbase.wemedia

import com.ralbetec.jalnoren.baseservice.bean.WeMediaData

/**
 * 自媒体点击的后续：点击回调按广告位登记，游戏层处理完提示后（weMediaNext）通过 send 继续或取消。
 */
class WeMediaManager private constructor() {
    private val callbacks = HashMap<String, WeMediaClickCallbackImpl>()

    fun put(places: String, callback: WeMediaClickCallbackImpl) {
        callbacks[places] = callback
    }

    fun get(places: String): WeMediaClickCallbackImpl? = callbacks[places]

    fun send(data: WeMediaData) {
        val callback = data.places?.let { callbacks[it] } ?: return
        if (data.cancel) {
            callback.runFailCallback()
        } else {
            callback.runSuccessCallback()
        }
    }

    companion object {
        private val instance = WeMediaManager()

        @JvmStatic
        fun getInstance(): WeMediaManager = instance
    }
}
