/*
 * Contract for an interstitial shown inside a container the caller provides. The caller loads it
 * with an optional listener, checks isLoaded, calls show, and passes on activity resume, pause and
 * close.
 */
package com.ralbetec.jalnoren.baseservice.plugins.ad

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

/**
 * 家长中心插屏（广告位 16）：放进家长中心给的容器。
 */
interface IAdPcInsert {
    fun isLoaded(): Boolean
    fun load(actionListener: AdActionListener?)
    fun show(adContainer: ViewGroup?): Boolean
    fun releaseAudio()
    fun onResume(activity: Activity?)
    fun onPause(activity: Activity?)
    fun close(context: Context?)

    /** 没有广告模块时的空实现 */
    object DEFAULT : IAdPcInsert {
        // This default never loads anything, and every lifecycle call does nothing.
        override fun isLoaded() = false
        override fun load(actionListener: AdActionListener?) {}
        // show returns false, which tells callers that nothing was shown.
        override fun show(adContainer: ViewGroup?) = false
        override fun releaseAudio() {}
        override fun onResume(activity: Activity?) {}
        override fun onPause(activity: Activity?) {}
        override fun close(context: Context?) {}
    }
}
