/*
 * Contract for a native ad on the welcome page: load it, check it, and show it inside a given view
 * group. One overload also takes a fit-type string.
 */
package com.ralbetec.jalnoren.baseservice.plugins.ad

import android.app.Activity
import android.view.ViewGroup

/**
 * 欢迎页右下角原生广告（广告位 10012）。
 */
interface IAdWelcomeActivity {
    fun isLoaded(): Boolean
    fun load()
    fun show(activity: Activity?, adView: ViewGroup?): Boolean
    fun show(activity: Activity?, viewGroup: ViewGroup?, adFitType: String): Boolean

    /** 没有广告模块时的空实现 */
    object DEFAULT : IAdWelcomeActivity {
        override fun isLoaded() = false
        override fun load() {}
        /**
         * Both show overloads return false here, so callers see that no ad was placed.
         */
        override fun show(activity: Activity?, adView: ViewGroup?) = false
        override fun show(activity: Activity?, viewGroup: ViewGroup?, adFitType: String) = false
    }
}
