/*
 * Holds up to two ad objects, currentAd and pendingAd, and drives failed-load retries on a fixed
 * delay schedule. isUseNewAd selects which ad isLoaded, resume, pause, destroy and the pre-show
 * check act on. scheduleRetry posts a delayed loadAd through HandlerUtil and advances retryCount,
 * and retryWaiting makes retryLoad skip while that delay is pending. clearRetry and restartLoad
 * reset the count, the flag and the task together, while cancelDelayedLoad resets only the flag
 * and the task.
 */
package com.jalnoren.plugin.adbase.base

import android.app.Activity
import android.content.Context
import com.jalnoren.base.AppLog
import com.jalnoren.plugin.adbase.AdConfigManager
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.utils.HandlerUtil

/**
 * 每个单独广告的对象，单个广告的使用和逻辑处理
 */
abstract class AdProvider<T : IBaseAd>(
    /**广告类型*/
    val adType: Int
) {

    /** 是否处于失败重试间隔中 */
    private var retryWaiting = false

    /** 当前广告 */
    @get:JvmName("currentAdValue")
    @set:JvmName("updateCurrentAd")
    var currentAd: T? = null

    /** 是否使用准备缓存的广告 */
    var isUseNewAd = false

    /** banner 两个广告对象轮换时的叫法 */
    var isUseBAd1: Boolean
        get() = isUseNewAd
        set(value) {
            // isUseBAd1 is an alias for isUseNewAd, so writing either one switches the same
            // selection.
            isUseNewAd = value
        }

    /** 准备缓存的广告 */
    @get:JvmName("pendingAdValue")
    @set:JvmName("updatePendingAd")
    var pendingAd: T? = null

    /** 加载失败重试次数 */
    private var retryCount = 0

    /** 延迟重试task */
    private var retryTask: Runnable? = null

    /** 延迟重试时间 */
    private val retryDelays = arrayListOf(15000L, 30000L, 60000L, 90000L, 120000L, 120000L, 120000L, 120000L, 120000L, 120000L)

    private fun getRetryLogPrefix(): String = "失败重试$retryCount:"

    /**
     * 取消延迟重试请求
     */
    fun cancelDelayedLoad() {
        // Keeps retryCount, so the next scheduleRetry continues from the same step of the schedule
        // instead of going back to the first delay.
        retryWaiting = false
        retryTask?.let {
            logMsg("${getRetryLogPrefix()}中止延迟请求")
            HandlerUtil.cancel(it)
            retryTask = null
        }
    }

    /**
     * 清除失败重试状态
     */
    fun clearRetry() {
        retryWaiting = false
        retryCount = 0
        retryTask?.let {
            logMsg("${getRetryLogPrefix()}清除延迟请求")
            HandlerUtil.cancel(it)
            retryTask = null
        }
    }

    /**
     * 广告是否加载完成
     * - 这里需要具体实现层来分开实现区分，因为有事新旧広的选择性
     */
    open fun isLoaded(): Boolean {
        // isUseNewAd picks pendingAd over currentAd. Resume, pause, destroy and the pre-show check
        // use the same choice. isShowing and isRequesting always read currentAd.
        return if (isUseNewAd) {
            pendingAd?.isLoaded() ?: false
        } else {
            currentAd?.isLoaded() ?: false
        }
    }

    open fun resumeAd(activity: Activity?) {
        // A null activity makes this a no-op; pauseAd behaves the same way.
        if (activity == null) {
            return
        }
        if (isUseNewAd) {
            pendingAd?.resume(activity)
        } else {
            currentAd?.resume(activity)
        }
    }

    fun setPendingAd(ad: T?) {
        pendingAd = ad
    }

    fun setRetryWaiting(retryWaiting: Boolean) {
        this.retryWaiting = retryWaiting
    }

    /**
     * 是否正在展示
     *
     * @return 是否正在展示
     */
    open fun isShowing(): Boolean = currentAd?.isShowing() ?: false

    /**
     * 是否正在请求中
     */
    open fun isRequesting(): Boolean = currentAd?.isLoading() ?: false

    fun getCurrentAd(): T? = currentAd

    /**
     * 获取重试间隔，可覆写
     *
     * @return 重试间隔
     */
    protected open fun getRetryDelays(): List<Long> = retryDelays


    /**
     * 广告是否需要进行预加载
     *
     * @return 是否需要预加载
     */
    open fun isPreloadEnabled(): Boolean = true

    fun getRetryCount(): Int = retryCount

    /**
     * 销毁广告对象
     *
     * @param context 上下文对象
     */
    open fun destroyAd(context: Context?) {
        // Retry state is cleared before the null check, so a destroy with a null context still
        // cancels any pending delayed load.
        clearRetry()
        if (context == null) {
            return
        }
        if (isUseNewAd) {
            pendingAd?.destroy(context)
        } else {
            currentAd?.destroy(context)
        }
    }

    fun getPendingAd(): T? = pendingAd

    /**
     * 加载广告，由子类实现
     */
    abstract fun loadAd()

    /**
     * 获取广告格式类型
     *
     * @return 广告格式类型
     */
    @JvmName("adPlacementId")
    fun getPlacementId(): Int = adType

    /**
     * 重试加载
     */
    fun retryLoad() {
        // The checks run in order: a request in flight, then a pending delay, then an exhausted
        // schedule. An exhausted schedule calls restartLoad, which resets the count to 0 so the
        // delays start over.
        if (isRequesting()) {
            logMsg("重试加载:广告正在请求中")
            return
        }
        if (retryWaiting) {
            logMsg("重试加载:正在失败重试间隔中")
            return
        }
        if (retryCount >= getRetryDelays().size) {
            logMsg("重试加载:失败重试已达上限 重新开始请求")
            restartLoad()
            return
        }
        logMsg("重试加载:请求广告")
        loadAd()
    }

    /**
     * 发起重试请求
     */
    fun scheduleRetry() {
        // Cancels any earlier task so that at most one delayed load is pending at a time.
        retryTask?.let {
            HandlerUtil.cancel(it)
            retryTask = null
        }
        // At the limit this returns without setting retryWaiting, so the next retryLoad sees the
        // exhausted count and restarts.
        if (retryCount >= getRetryDelays().size) {
            logMsg("${getRetryLogPrefix()}失败重试已达上限")
            return
        }
        retryWaiting = true
        // With the default list, retryCount 0 picks delay 15000 and becomes 1. After ten scheduled
        // retries the count equals the list size of 10, and scheduling stops.
        val delay = getRetryDelays()[retryCount]
        retryCount++
        retryTask = Runnable {
            // The task clears its own reference and the wait flag before calling loadAd, so a
            // failure reported during that load can schedule the next step.
            retryTask = null
            retryWaiting = false
            logMsg("${getRetryLogPrefix()}到达时间点触发请求")
            loadAd()
        }
        logMsg("${getRetryLogPrefix()}延迟$delay 秒后发起请求")
        HandlerUtil.postTaskDelay(retryTask, delay)
    }

    /**
     * 重新开始加载
     */
    fun restartLoad() {
        clearRetry()
        loadAd()
    }

    fun setCurrentAd(ad: T?) {
        this.currentAd = ad
    }

    fun printLog(msg: String) = logMsg(msg)

    fun logMsg(msg: String) {
        AppLog.logI("BBAd", msg, getLogTag())
    }

    abstract fun getLogTag(): String

    open fun isCanLoad(waitPreload: Boolean = false): Boolean {
        if (!AdConfigManager.canLoad(adType, waitPreload)) {
            return false
        }
        return true
    }

    /**
     *  展示前拦截 是否允许展示
     *
     */
    open fun isPreShowAllowed(): Boolean {
        var pass = true
        pass = if (isUseNewAd) {
            // When the selected ad is null, the check passes and showing is allowed.
            pendingAd?.isPreShowCheck(BBHelper.getContext()) ?: true
        } else {
            currentAd?.isPreShowCheck(BBHelper.getContext()) ?: true
        }
        logMsg("展示前拦截 是否允许 $pass")
        return pass
    }

    fun setRetryCount(retryCount: Int) {
        this.retryCount = retryCount
    }

    /**
     * 是否有其他重试逻辑
     */
    open fun hasOtherRetryLogic() = false

    fun isRetryWaiting(): Boolean {
        return retryWaiting
    }

    /** 展示前是否就绪（默认同展示前拦截） */
    open fun isReadyToShow(): Boolean = isPreShowAllowed()

    open fun pauseAd(activity: Activity?) {
        if (activity == null) {
            return
        }
        if (isUseNewAd) {
            pendingAd?.pause(activity)
        } else {
            currentAd?.pause(activity)
        }
    }
}
