/*
 * Applies shared banner logic to the current activity through an AdBannerCallback. getBannerState
 * reduces the callback to the three STATE constants, checked in order: NONE when it can't load,
 * then LOADABLE when no activity is in front, then READY when the callback reports being
 * suppressed for the activity's string form, else LOADABLE.
 */
package com.jalnoren.plugins.ad

import android.app.Activity
import com.ralbetec.jalnoren.base.BBHelper

/**
 * banner 回调的公共逻辑（AdBannerCallback 的默认实现），只用回调自身的方法，作用于当前页面。
 */
object AdBannerHelper {

    /** banner 状态：未配置 */
    const val STATE_NONE = 0

    /** banner 状态：可以加载但当前页面还没有 */
    const val STATE_LOADABLE = 1

    /** banner 状态：当前页面的 banner 已就绪 */
    const val STATE_READY = 2

    private fun current(): Activity? = BBHelper.getCurrentActivity()

    /** 重新在当前页面展示 */
    fun refreshBanner(cb: AdBannerCallback) {
        // With no current activity the refresh does nothing.
        val activity = current() ?: return
        cb.remove(activity)
        cb.show(activity)
    }

    fun getBannerState(cb: AdBannerCallback): Int {
        if (!cb.isCanLoad()) {
            return STATE_NONE
        }
        val name = current()?.toString() ?: return STATE_LOADABLE
        return if (cb.isSuppressedFor(name)) STATE_READY else STATE_LOADABLE
    }

    fun destroyBanner(cb: AdBannerCallback) {
        cb.removeAll()
    }

    fun onPause(cb: AdBannerCallback) {
        cb.remove(current())
    }

    /** 游戏层要求了 banner 时，回到页面重新展示 */
    fun onResume(cb: AdBannerCallback) {
        if (cb.isGameAddBanner()) {
            cb.show(current())
        }
    }
}
