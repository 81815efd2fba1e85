/*
 * Shows and hides a control bar via two callbacks: cancelHide shows it and drops a pending hide,
 * scheduleHide also reposts hiding 3 seconds later, and release only drops it.
 */
package com.jalnoren.plugin.videool.manager

import android.os.Handler
import android.os.Looper

/**
 * 控制条显隐：触摸时显示并停止计时，松手后 3 秒无操作自动隐藏。
 */
class AutoHideController(private val show: () -> Unit, private val hide: () -> Unit) {
    private val handler = Handler(Looper.getMainLooper())
    private val hideTask = Runnable { hide() }

    fun cancelHide() {
        handler.removeCallbacks(hideTask)
        show()
    }

    fun scheduleHide() {
        cancelHide()
        handler.postDelayed(hideTask, 3000L)
    }

    fun release() {
        handler.removeCallbacks(hideTask)
    }
}
