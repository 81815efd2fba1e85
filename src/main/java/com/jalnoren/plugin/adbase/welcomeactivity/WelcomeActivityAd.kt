/*
 * Controls the native ad on the welcome page: showing must pass the controller's canShow and
 * isPreShowAllowed checks before WelcomeActivityLoader renders the ad, and closing goes straight
 * to the loader.
 */
package com.jalnoren.plugin.adbase.welcomeactivity

import android.app.Activity
import android.view.ViewGroup
import com.jalnoren.plugin.adbase.base.AdController
import com.ralbetec.jalnoren.ad.strategy.api.BNative

/**
 * Desc: 欢迎页原生广告
 */
object WelcomeActivityAd :
    AdController<BNative, WelcomeActivityLoader>(provider = WelcomeActivityLoader()) {

    override val tag: String get() = "WelcomeActivity"

    /**
     * 显示广告
     */
    fun showAd(activity: Activity?, group: ViewGroup?) {
        if (!canShow()) {
            return
        }

        if (isPreShowAllowed()){
            provider.showNativeAd(activity, group)
        }
    }

    fun closeAd(activity: Activity) {
        provider.closeNativeAd(activity)
    }

    /**
     * Ignores autoLoadIfNeed; it only reports the loader's state once loading is allowed.
     */
    override fun isLoaded(autoLoadIfNeed: Boolean): Boolean {
        if (!isLoadAllowed()) return false
        return provider.isLoaded()
    }

}
