/*
 * Sends user feedback and runs the Google Play in-app review. postFeedback2 builds the request
 * through RateApi from device, version, app name, channel, language and a timestamp, and
 * subscribes the given observer on the IO scheduler. submitFeedback supplies a FeedbackObserver so
 * the result is reported. requestReview and requestReviewTracked both go through launchReviewFlow,
 * which suspends until ReviewInfo arrives, launches the review and hands the outcome to
 * ReviewFlowCoroutine.
 */
package com.jalnoren.plugin.rate.manager

import android.app.Activity
import com.jalnoren.app.App
import com.jalnoren.bean.BaseRespBean
import com.jalnoren.plugin.rate.dl.RateApi
import com.jalnoren.plugin.rate.game.RateReporter
import com.jalnoren.utils.AppUtils2
import com.jalnoren.utils.deviceutils.DeviceInfo
import com.jalnoren.utils.downloadutils.AgreementUrls
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver
import com.ralbetec.jalnoren.utils.ApkUtil
import com.ralbetec.jalnoren.utils.NetUtil
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

/**
 * 反馈提交与应用内评分
 */
class RateManager {

    /**
     * 挂起等待 ReviewInfo 请求完成
     */
    private suspend fun awaitReviewInfo(task: Task<ReviewInfo>): ReviewInfo {
        // The coroutine stays suspended until the task completes and ReviewCompleteListener
        // resumes the continuation.
        return suspendCoroutine { continuation ->
            task.addOnCompleteListener(ReviewCompleteListener(continuation))
        }
    }


    /**
     * 获取反馈请求地址
     */
    private fun getFeedbackUrl(): String = AgreementUrls.getAccountUrl("V2/Feedback/add")

    /**
     * 提交反馈信息
     */
    fun postFeedback2(feedback: String, callBack: BBResponseObserver<BaseRespBean<*>>) {
        // Arguments are positional, with two empty strings and "9" fixed; no observeOn is set, so
        // the observer's methods are not switched to the main thread.
        RateApi.getInstance().postFeedback(
            getFeedbackUrl(),
            DeviceInfo.getDeviceInfo(App.getInstance()),
            "",
            AppUtils2.getAppVersion(),
            "",
            "9",
            feedback,
            ApkUtil.getAppName(),
            App.getInstance().channelId,
            AppUtils2.getLanguage(),
            NetUtil.getTenDigitsTime()
        ).subscribeOn(Schedulers.io())
            .subscribe(callBack)
    }

    /**
     * 请求应用评分并上报结果
     */
    fun requestReviewTracked(act: String?, obj: String?, activity: Activity) {
        // Same flow as requestReview, but with act and obj for reporting and no callback.
        launchReviewFlow(act, obj, activity, null)
    }

    /**
     * 启动 Google Play 应用内评分弹窗（协程方式）
     */
    fun launchReviewFlow(
        act: String?,
        obj: String?,
        activity: Activity,
        callback: (() -> Unit)?
    ) {
        // Runs on the main dispatcher, so the review manager calls and the launch happen on the
        // main thread.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val reviewManager: ReviewManager = ReviewManagerFactory.create(activity)
                // 请求 ReviewInfo
                val reviewInfo = awaitReviewInfo(reviewManager.requestReviewFlow())
                // 启动评分弹窗
                reviewManager.launchReviewFlow(activity, reviewInfo).apply {
                    // 评分流程结束后上报结果
                    addOnCompleteListener { ReviewFlowCoroutine.onReviewLaunched(callback, act, obj, it) }
                    // 评分失败
                    addOnFailureListener {
                        // This listener runs in addition to the complete listener, which also
                        // reports on a failed task.
                        ReviewFlowCoroutine.onReviewLaunchFailed(act, obj, it)
                    }
                }
            } catch (e: Exception) {
                // 评分失败
                val result = RateReporter.buildResult("500", e.message)
                // Errors from creating the manager or requesting ReviewInfo land here, are
                // reported as "500" with the message, and still invoke the callback.
                RateReporter.reportResult(act, obj, result)
                callback?.invoke()
            }
        }
    }

    /**
     * 提交反馈，处理上报和回调
     * @param feedbackContent 反馈内容
     * @param act 事件名
     * @param obj 事件对象
     */
    fun submitFeedback(feedbackContent: String, act: String?, obj: String?) {
        // Each submission gets its own observer carrying act and obj for the report.
        postFeedback2(feedbackContent, FeedbackObserver(act, obj))
    }

    /**
     * 请求应用评分
     */
    fun requestReview(activity: Activity, callback: (() -> Unit)?) {
        // Reports go out with null act and obj, and the callback runs once the flow ends.
        launchReviewFlow(null, null, activity, callback)
    }

}
