/*
 * Runs the package fetch as a coroutine by turning the callback-based
 * SubscribeBusinessHelper.refreshSubscribePackages into a suspend call. It waits a bounded time
 * and then hands the Boolean outcome to a callback on the main thread. run() drives the flow:
 * AwaitBusinessResultCoroutine suspends until BusinessResultResumer receives the helper's result,
 * and a timeout turns into false. PackageResultHandler then delivers the value only while the
 * activity's loadJob exists and is not cancelled.
 */
package com.ralbetec.jalnoren.subscribe.ui.activity

import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.subscribe.helper.SubscribeBusinessHelper
import java.io.Serializable
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class PackageFetchCoroutine(
    private val activity: SubscribeActivity,
    private val rewarded: Boolean?,
    private val callback: (Boolean) -> Unit
) {
    /**
     * 阻塞/等待/结束回调
     *
     */
    suspend fun run() {
        // Waits up to 15000 ms for the package refresh; a timeout counts as false. The Boolean
        // result goes on to the handler.
        val timeout = withTimeoutOrNull(15000L) {
            // suspendCancellableCoroutine makes the wait cancellable, so withTimeoutOrNull can
            // abandon it when the helper never answers.
            AwaitBusinessResultCoroutine(rewarded).await()
        } ?: false
        // Switches to the main dispatcher so the loadJob check and the callback run on the main
        // thread.
        withContext(Dispatchers.Main) {
            PackageResultHandler(activity, timeout, callback).run()
        }
    }

    class AwaitBusinessResultCoroutine(private val rewarded: Boolean?) {
        /**
         * 阻塞/等待
         *
         * @return Boolean
         */
        suspend fun await(): Boolean = suspendCancellableCoroutine { cont ->
            SubscribeBusinessHelper.refreshSubscribePackages(rewarded, BusinessResultResumer(cont))
        }

        /**
         * The helper's callback is bridged to the suspended await; it may fire after the timeout
         * has already cancelled the wait.
         */
        class BusinessResultResumer(private val cont: CancellableContinuation<Boolean>) : (Boolean) -> Unit {
            /**
             * 恢复协程
             *
             * @param result Boolean
             */
            override fun invoke(result: Boolean) {
                try {
                    // A late result after a timeout or cancellation is dropped here instead of
                    // resuming a dead continuation.
                    if (cont.isCancelled || !cont.context.isActive) {
                        return
                    }
                    // Resuming a continuation that was already resumed throws
                    // IllegalStateException, for example if the helper calls back twice; the catch
                    // below logs that instead of crashing.
                    cont.resume(result)
                } catch (e: Exception) {
                    val info = "处理协程异常 msg: ${e.message}"
                    LogUtil.e("SubscribeLog", "SubscribeActivity", arrayOf<Serializable>(info))
                }
            }
        }
    }

    /**
     * The parameter named rewarded receives the fetch outcome, which is the helper's result or
     * false after a timeout.
     */
    class PackageResultHandler(
        private val activity: SubscribeActivity,
        private val rewarded: Boolean,
        private val callback: (Boolean) -> Unit
    ) {
        /**
         * 回调
         *
         */
        fun run() {
            val job = activity.loadJob
            // With no loadJob, or a cancelled one, the result is dropped and callback never runs.
            if (job == null || job!!.isCancelled) {
                return
            }
            LogUtil.e("SubscribeLog", "SubscribeActivity", arrayOf<Serializable>("处理获取套餐结果"))
            callback.invoke(rewarded)
        }
    }
}
