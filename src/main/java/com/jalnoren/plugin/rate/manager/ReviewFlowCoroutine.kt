/*
 * Turns the end of the review launch task into a result and reports it with act and obj. A
 * successful task gives "200", a cancelled one "406", and anything else "500" with the exception
 * message. onReviewLaunchFailed reports "500" straight from an exception.
 */
package com.jalnoren.plugin.rate.manager

import com.jalnoren.plugin.rate.game.RateReporter
import com.google.android.gms.tasks.Task

/**
 * Google Play 应用内评分弹窗流程的结果处理
 */
object ReviewFlowCoroutine {


    /**
     * 评分弹窗流程结束后处理
     * @param callback 评分流程结束后的回调
     * @param act 事件名
     * @param obj 事件对象
     */
    fun onReviewLaunched(callback: (() -> Unit)?, act: String?, obj: String?, it: Task<*>) {
        // Success is checked first, then cancellation, so a failed task that is neither falls to
        // "500"; its message may be null.
        val result = when {
            it.isSuccessful -> RateReporter.buildResult("200", "success")

            it.isCanceled -> RateReporter.buildResult("406", "cancel")

            else -> RateReporter.buildResult("500", it.exception?.message)
        }
        //评分流程结束后，无论成功与否，都执行回调
        callback?.invoke()
        // The callback has already run before the report is sent.
        RateReporter.reportResult(act, obj, result)
    }

    fun onReviewLaunchFailed(act: String?, obj: String?, e: Exception) {
        val result = RateReporter.buildResult("500", e.message)
        RateReporter.reportResult(act, obj, result)
    }
}
