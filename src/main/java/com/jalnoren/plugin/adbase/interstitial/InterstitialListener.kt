/*
 * A single callback marking the end of an interstitial's show flow.
 */
package com.jalnoren.plugin.adbase.interstitial

/**
 * 插屏展示流程结束（关闭、失败都算）。
 */
interface InterstitialListener {
    fun onFinish()
}
