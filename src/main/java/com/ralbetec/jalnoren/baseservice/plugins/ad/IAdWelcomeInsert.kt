/*
 * Contract for the welcome-page interstitial: show it once it is loaded, pass resume and pause
 * through, release its audio, close it, and hold an event listener.
 */
package com.ralbetec.jalnoren.baseservice.plugins.ad

import android.app.Activity

/**
 * 欢迎页插屏（广告位 4）。
 */
interface IAdWelcomeInsert {
    fun isLoaded(): Boolean
    fun show(): Boolean
    fun releaseAudio()
    fun onResume(activity: Activity?)
    fun onPause(activity: Activity?)
    fun close()
    fun getActionListener(): AdActionListener?
    fun setActionListener(actionListener: AdActionListener)

    /** 没有广告模块时的空实现 */
    object DEFAULT : IAdWelcomeInsert {
        override fun isLoaded() = false
        override fun show() = false
        override fun releaseAudio() {}
        override fun onResume(activity: Activity?) {}
        override fun onPause(activity: Activity?) {}
        override fun close() {}
        // getActionListener returns null and setActionListener discards its argument, so a
        // listener set here is never read back.
        override fun getActionListener(): AdActionListener? = null
        override fun setActionListener(actionListener: AdActionListener) {}
    }
}
