/*
 * Singleton controller for the welcome page's bottom-right native ad. It gates loading and showing
 * with the base class's allow checks and forwards show and close to its
 * WelcomeRightBottomNativeLoader.
 */
package com.jalnoren.plugin.adbase.welcomerightbottom

import android.app.Activity
import android.view.ViewGroup
import com.jalnoren.plugin.adbase.base.AdController
import com.ralbetec.jalnoren.ad.strategy.api.BNative

/**
 * 启动页右下角广告
 */
object WelcomeRightBottomAd :
    AdController<BNative, WelcomeRightBottomNativeLoader>(WelcomeRightBottomNativeLoader()) {

    override val tag: String
        get() = "WelcomeActivity"

    override fun isLoaded(isPreShow: Boolean): Boolean {
        if (!isLoadAllowed()) {
            return false
        }
        return provider.isLoaded()
    }

    fun show(activity: Activity?, rootViewParent2: ViewGroup?) {
        // Both show checks must pass, otherwise the call returns without showing anything.
        if (!isShowAllowed() || !isPreShowAllowed()) return
        provider.showAd(activity, rootViewParent2)
    }

    fun close(activity: Activity) {
        provider.closeAd(activity)
    }

}
