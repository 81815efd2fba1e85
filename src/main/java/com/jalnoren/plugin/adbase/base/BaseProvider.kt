/*
 * Holds one ad object, bAd, for a placement id, reports its state, and runs the failure retry
 * schedule. load clears any pending retry and resets the count before calling the subclass's
 * request. startDelayLoad schedules request after the next interval. retryLoad either requests now
 * or restarts through load once all intervals are used, and does nothing while a request or delay
 * is pending.
 */
package com.jalnoren.plugin.adbase.base

import android.app.Activity
import com.jalnoren.plugin.adbase.AdConfigManager
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd
import com.ralbetec.jalnoren.utils.HandlerUtil
import java.util.concurrent.TimeUnit

abstract class BaseProvider<T : IBaseAd?>(
    val mPlacementId: Int
) {

    var bAd: T? = null

    /**
     * 标识当前请求是否在延迟请求
     */
    var isDelayLoad: Boolean = false

    /**
     * 定时执行任务
     */
    private var loadRun: Runnable? = null

    /**
     * 请求间隔
     */
    private val retryIntervals = arrayListOf(
        TimeUnit.SECONDS.toMillis(15),
        TimeUnit.SECONDS.toMillis(30),
        TimeUnit.SECONDS.toMillis(60),
        TimeUnit.SECONDS.toMillis(90),
        TimeUnit.SECONDS.toMillis(120),
        TimeUnit.SECONDS.toMillis(120),
        TimeUnit.SECONDS.toMillis(120),
        TimeUnit.SECONDS.toMillis(120),
        TimeUnit.SECONDS.toMillis(120),
        TimeUnit.SECONDS.toMillis(120),
    )

    /**
     * 请求重试次数
     */
    var retryIntervalIndex = 0
    /**
     * The count shown is already advanced in startDelayLoad, so the first scheduled retry logs as
     * 1.
     */
    private fun FRlog(): String {
        return "失败重试${retryIntervalIndex}:"
    }

    /**
     * 清除延迟任务
     */
    fun cleanDelayLoad() {
        isDelayLoad = false
        // Resetting the count makes the next startDelayLoad wait the first interval again, 15
        // seconds.
        retryIntervalIndex = 0
        if (loadRun != null) {
            log("${FRlog()}清除延迟请求")
            HandlerUtil.cancel(loadRun!!)
            loadRun = null
        }
    }

    /**
     * 获取请求间隔时间
     */
    protected open fun getRetryIntervals(): List<Long> {
        return retryIntervals
    }

    /**
     * 当前广告是否可以加载
     */
    open fun isCanLoad(): Boolean {
        return AdConfigManager.canLoadAd(mPlacementId)
    }

    /**
     * 当前展示是否可以展示
     */
    open fun isCanShow():Boolean {
        return true
    }

    open fun isLoaded(): Boolean {
        return bAd?.isLoaded() ?: false
    }

    open fun isLoading(): Boolean {
        return bAd?.isLoading ?: false
    }

    open fun isShowing(): Boolean {
        return bAd?.isShowing ?: false
    }

    fun load() {
        cleanDelayLoad()
        request()
    }

    abstract fun log(msg: String)

    open fun onDestroy(activity: Activity?) {
        // Pending retries are cancelled first so that none fire a request after destroy.
        cleanDelayLoad()
        if (activity != null) {
            bAd?.destroy(activity)
        }
    }

    open fun onPause(activity: Activity?) {
        if (activity != null) {
            bAd?.pause(activity)
        }
    }

    open fun onResume(activity: Activity?) {
        if (activity != null) {
            bAd?.resume(activity)
        }
    }

    fun retryLoad() {
        if (isLoading()) {
            log("重试加载:广告正在请求中")
            return
        }
        if (isDelayLoad) {
            log("重试加载:正在失败重试间隔中")
            return
        }
        // With the default list of ten intervals, index 10 means all are used, so load resets it
        // to 0 and requests at once.
        if (retryIntervalIndex >= getRetryIntervals().size) {
            log("重试加载:失败重试已达上限 重新开始请求")
            load()
        } else {
            log("重试加载:请求广告")
            request()
        }
    }

    abstract fun request()

    /**
     * 启用失败重试策略，延迟发起请求
     */
    fun startDelayLoad() {
        if (loadRun != null) {
            HandlerUtil.cancel(loadRun!!)
            loadRun = null
        }
        // Once the index reaches the list size no retry is scheduled; only load or cleanDelayLoad
        // reset it.
        if (retryIntervalIndex >= getRetryIntervals().size) {
            log("${FRlog()}失败重试已达上限")
            return
        }
        isDelayLoad = true
        val time = getRetryIntervals()[retryIntervalIndex]
        retryIntervalIndex++
        loadRun = Runnable {
            // State is cleared before request, so a failing request may schedule the next retry
            // through startDelayLoad.
            loadRun = null
            isDelayLoad = false
            log("${FRlog()}到达时间点触发请求")
            request()
        }
        log("${FRlog()}延迟$time 秒后发起请求")
        HandlerUtil.postTaskDelay(loadRun!!, time)
    }

    fun stopDelayLoad() {
        // Unlike cleanDelayLoad, the count is kept, so a later startDelayLoad goes on with the
        // next interval.
        isDelayLoad = false
        if (loadRun != null) {
            log("${FRlog()}中止延迟请求")
            HandlerUtil.cancel(loadRun!!)
            loadRun = null
        }
    }
}
