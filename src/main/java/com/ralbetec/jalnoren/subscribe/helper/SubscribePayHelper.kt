/*
 * Runs a subscription purchase from an activity through a chain of gates: network, then login,
 * then (if checkState is true) parent verification, and finally payProvider's canPay and onPay.
 * The caller learns the outcome through payResult, but the offline path reports only by sound and
 * analytics. The singleton shares payProvider, which must be set before startPay for any payment
 * to start, and payJob, the one outstanding pay coroutine. A successful login re-enters startPay
 * with checkState true, so parent verification runs after a fresh login or when the caller asks
 * for it.
 */
package com.ralbetec.jalnoren.subscribe.helper

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.subscribe.analysis.SubscribeAnalysis
import com.ralbetec.jalnoren.subscribe.api.ISubscribePay
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribePayStatus
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribeVerifyStatus
import com.ralbetec.jalnoren.subscribe.bean.SubscribePayBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeProductGoogleBean
import com.ralbetec.jalnoren.subscribe.bean.enums.SubscribeActionType
import com.ralbetec.jalnoren.subscribe.manager.SubscribeManager
import com.ralbetec.jalnoren.utils.NetUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

object SubscribePayHelper {
    /**
     * When this is null, canPay falls back to SUCCESS but onPay is skipped, so payResult is never
     * called.
     */
    var payProvider: ISubscribePay? = null
    val pendingItems = ArrayList<SubscribeProductGoogleBean>()
    /**
     * This is replaced by each call that reaches a launch.
     */
    private var payJob: Job? = null
    /**
     * Only an explicit true for checkState triggers parent verification, so null and false behave
     * alike.
     */
    fun startPay(
        activity: AppCompatActivity,
        payBean: SubscribePayBean,
        payResult: (SubscribePayStatus, String?) -> Unit,
        checkState: Boolean? = false,
    ) {
        LogUtil.e("SubscribeLog", "SubscribePayHelper", "去支付")
        // The offline path returns without calling payResult.
        if (!NetUtil.isNetActive()) {
            LogUtil.e("SubscribeLog", "SubscribePayHelper", "无网络")
            SubscribeSoundHelper.playNoNetSound()
            SubscribeAnalysis.reportSubscribeFail(
                SubscribePayStatus.FAIL,
                SubscribeActionType.NOT_NET.des
            )
            return
        }
        val accountProvider = SubscribeManager.getAccountProvider()
        val accountAction = SubscribeManager.getAccountAction()
        // A login is demanded only if the user is logged out and the provider requires the check.
        if (accountProvider.isLogin().not() && accountProvider.needCheckLogin()) {
            accountAction.login {
                // The login code is handled as follows: 1 restarts the flow with checkState true,
                // -1 reports FAIL, 0 reports UN_DEFINE, and any other code ends silently.
                when (it) {
                    1    -> {
                        LogUtil.e("SubscribeLog", "SubscribePayHelper", "登录成功")
                        startPay(activity, payBean, payResult, true)
                    }

                    -1   -> {
                        payResult(SubscribePayStatus.FAIL, "请先登录账号后再进行购买")
                        return@login
                    }

                    0    -> payResult(SubscribePayStatus.UN_DEFINE, "")
                    else -> {
                        return@login
                    }
                }
            }
            // Payment continues, if at all, from the login callback.
            return
        }
        if (checkState == true) {
            LogUtil.e("SubscribeLog", "SubscribePayHelper", "家长验证")
            // If businessApi is null, the callback never runs and payResult is never called.
            SubscribeBusinessHelper.businessApi?.onParentVerify {
                LogUtil.e("SubscribeLog", "SubscribePayHelper", it.des)
                // Every verification outcome is tracked, merging commonParams with the result
                // description.
                SubscribeAnalysis.trackEvent(
                    eventName = "VD62A409C_4BD8_A117_D04C_E3CB637F6ABB",
                    extra = hashMapOf<String, Any?>().apply {
                        putAll(SubscribeAnalysis.commonParams)
                        put("check_result", it.des)
                    })
                if (SubscribeVerifyStatus.SUCCESS == it) {
                    // Drop any earlier pay job before starting a new one
                    payJob?.cancel()
                    // The coroutine waits until the activity is at least CREATED, and canPay may
                    // suspend before the result is handled on Main.
                    payJob = activity.lifecycleScope.launchWhenCreated {
                        val status =
                            payProvider?.canPay(activity, payBean) ?: SubscribePayStatus.SUCCESS
                        withContext(Dispatchers.Main) {
                            if (status != SubscribePayStatus.SUCCESS) {
                                payResult(status, null)
                            } else {
                                payProvider?.onPay(activity, payBean, payResult)
                            }
                        }
                    }
                } else {
                    // A failed parent verification never reaches canPay.
                    payResult(SubscribePayStatus.VERIFY_FAIL, null)
                }
            }
            return
        }
        // This cancels only an earlier pay job, not other coroutines in the activity's
        // lifecycleScope.
        payJob?.cancel()
        // This path is for callers that are logged in or need no login check and did not request
        // verification.
        payJob = activity.lifecycleScope.launchWhenCreated {
            val status = payProvider?.canPay(activity, payBean) ?: SubscribePayStatus.SUCCESS
            withContext(Dispatchers.Main) {
                if (status != SubscribePayStatus.SUCCESS) {
                    payResult(status, null)
                } else {
                    payProvider?.onPay(activity, payBean, payResult)
                }
            }
        }
    }
}
