/*
 * start reads the first activation time, which stores it on first launch. Later calls in the same
 * process return at once.
 */
package com.jalnoren.plugin.adbase.core

import com.jalnoren.base.AppLog

/**
 * 广告模块的启动：记下首次激活时间（广告位的"激活后 N 分钟"从这里算）。
 */
object AdCore {
    private var started = false

    @JvmStatic
    fun start() {
        if (started) return
        started = true
        val time = AppActivateManager.getAppFirstActivateTime()
        AppLog.log("BBAd", "AdCore start, first activate at $time")
    }
}
