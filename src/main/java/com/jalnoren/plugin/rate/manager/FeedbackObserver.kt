/*
 * Observes the feedback request and reports its outcome through RateReporter under the act and obj
 * given at construction. Success reports "200"/"success" and failure reports "500"/"fail", each
 * after calling super and logging. The constructor is internal; RateManager.submitFeedback creates
 * one per submission.
 */
package com.jalnoren.plugin.rate.manager

import com.jalnoren.bean.BaseRespBean
import com.jalnoren.plugin.rate.PluginRate
import com.jalnoren.plugin.rate.game.RateReporter
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver
import retrofit2.Response

/**
 * 反馈请求回调
 */
class FeedbackObserver internal constructor(
    private val act: String?,
    private val obj: String?
) : BBResponseObserver<BaseRespBean<*>>() {
    override fun onSuccess(baseRespBean: BaseRespBean<*>) {
        super.onSuccess(baseRespBean)
        PluginRate.showLog("onSuccess")
        val result = RateReporter.buildResult("200", "success")
        RateReporter.reportResult(act, obj, result)
    }

    override fun onFail(response: Response<BaseRespBean<*>>?, e: Throwable) {
        super.onFail(response, e)
        PluginRate.showLog("onFail${e.message}")
        val result = RateReporter.buildResult("500", "fail")
        RateReporter.reportResult(act, obj, result)
    }
}
