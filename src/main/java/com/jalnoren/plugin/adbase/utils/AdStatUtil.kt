/*
 * Keeps in-memory counters per placement: show attempts, successes, failure reasons and banner
 * exposure time, and logs each report. The three alias entry points all call reportShow.
 * reportShow adds one to requested, then to shown or to the failure count under the reason's name.
 * Counters are created on first use. getCounter, reportShow and reportShowDuration hold the
 * object's lock.
 */
package com.jalnoren.plugin.adbase.utils

import com.jalnoren.base.AppLog
import com.ralbetec.jalnoren.ad.strategy.api.StatConst

/**
 * 应用侧的广告展示统计：每个广告位的请求展示次数、成功次数与失败原因，以及 banner 的曝光时长。
 * 调用方用了几个名字（reportShow / reportShowFail / reportShowResult / logShowResult），是同一件事。
 */
object AdStatUtil {

    class Counter {
        var requested = 0
        var shown = 0
        val failReasons = mutableMapOf<String, Int>()
        var exposureMillis = 0L
    }

    private val counters = mutableMapOf<Int, Counter>()

    @Synchronized
    fun getCounter(adType: Int): Counter = counters.getOrPut(adType) { Counter() }

    @JvmStatic
    @Synchronized
    fun reportShow(adType: Int, success: Boolean, failReason: StatConst.ShowFailReason?) {
        val counter = getCounter(adType)
        counter.requested++
        if (success) {
            counter.shown++
        } else {
            // A null reason is counted as OTHER_CALLER_FAULT, though the log line below still
            // prints null.
            val key = (failReason ?: StatConst.ShowFailReason.OTHER_CALLER_FAULT).name
            counter.failReasons[key] = (counter.failReasons[key] ?: 0) + 1
        }
        AppLog.logEvent("AdShow", "success=$success reason=$failReason", AdBaseUtil.getADPositionLogTag(adType))
    }

    @JvmStatic
    fun reportShowFail(adType: Int, success: Boolean, failReason: StatConst.ShowFailReason?) =
        reportShow(adType, success, failReason)

    @JvmStatic
    fun reportShowResult(adType: Int, success: Boolean, failReason: StatConst.ShowFailReason?) =
        reportShow(adType, success, failReason)

    @JvmStatic
    fun logShowResult(adPlacement: Int, success: Boolean, failReason: StatConst.ShowFailReason?) =
        reportShow(adPlacement, success, failReason)

    /** banner 的一段展示：允许展示的秒数与其中广告实际曝光的秒数 */
    @JvmStatic
    @Synchronized
    fun reportShowDuration(adType: Int, showSeconds: Int, exposureSeconds: Int) {
        // Seconds become milliseconds as a Long, so 15 adds 15000. showSeconds is only logged.
        getCounter(adType).exposureMillis += exposureSeconds * 1000L
        AppLog.logEvent("AdShowDuration", "show=${showSeconds}s exposure=${exposureSeconds}s", AdBaseUtil.getADPositionLogTag(adType))
    }
}
