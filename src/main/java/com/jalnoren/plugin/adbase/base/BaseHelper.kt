/*
 * Wraps a BaseProvider. Loads pass only when isCanLoad allows them, and checking isLoaded can
 * trigger a retry. Lifecycle events are logged and then handed to the provider through
 * HandlerUtil.post rather than called inline.
 */
package com.jalnoren.plugin.adbase.base

import android.app.Activity
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd
import com.ralbetec.jalnoren.utils.HandlerUtil

abstract class BaseHelper<S : IBaseAd?, T : BaseProvider<S>>(
    val provider: T
) {

    open fun isCanLoad(): Boolean {
        return provider.isCanLoad()
    }

    open fun isLoaded(): Boolean {
        if (!isCanLoad()) {
            log("isLoaded false")
            return false
        }
        val loaded = provider.isLoaded()
        // With the default isNeedReload of true, asking whether an ad is loaded starts
        // provider.retryLoad when it is not. The value returned is still the state from before
        // that retry.
        if (!loaded && isNeedReload()) {
            log("isLoaded $loaded 重新加载广告")
            provider.retryLoad()
        } else {
            log("isLoaded $loaded")
        }
        return loaded
    }

    open fun isNeedReload(): Boolean {
        return true
    }

    open fun load() {
        if (!isCanLoad()) {
            return
        }
        log("开始加载广告")
        provider.load()
    }

    abstract fun log(msg: String)

    open fun onDestroy(activity: Activity?) {
        log("onDestroy:$activity")
        HandlerUtil.post { provider.onDestroy(activity) }
    }

    open fun onPause(activity: Activity?) {
        log("onPause:$activity")
        HandlerUtil.post { provider.onPause(activity) }
    }

    open fun onResume(activity: Activity?) {
        log("onResume:$activity")
        HandlerUtil.post { provider.onResume(activity) }
    }

}
