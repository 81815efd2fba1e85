/*
 * Serves as the completion callback for one payment, taking a pay status and an optional message.
 * The activity keeps the current attempt in pendingPayment. A retry calls startPay, which can set
 * a new attempt there and so make older results stale.
 */
package com.ralbetec.jalnoren.subscribe.ui.activity

import android.view.View
import com.ralbetec.jalnoren.subscribe.analysis.SubscribeAnalysis
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeEventBean
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribePayStatus
import com.ralbetec.jalnoren.subscribe.bean.SubscribePayBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeProductBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeProductGoogleBean
import com.ralbetec.jalnoren.subscribe.helper.SubscribeConfig
import com.ralbetec.jalnoren.subscribe.helper.SubscribeEventHolder

/**
 * The result of one pay attempt on the page: success marks the product subscribed and shows the
 * success dialog; failures are reported and show the matching result dialog.
 */
class PendingPayment(
    private val activity: SubscribeActivity,
    private val product: SubscribeProductBean,
    private val google: SubscribeProductGoogleBean,
    private val payLayout: View,
    private val event: SubscribeEventBean,
    private val payBean: SubscribePayBean
) : (SubscribePayStatus, String?) -> Unit {

    override fun invoke(status: SubscribePayStatus, msg: String?) {
        // The dialog is dismissed before the stale check, so even a dropped result clears the
        // spinner.
        activity.loadingDialog?.dismiss()
        // A result for a payment the page no longer waits for is dropped.
        if (activity.pendingPayment !== this) return
        // Stored in the shared event bean, so the success callback also carries the message.
        event.errMsg = msg
        if (status == SubscribePayStatus.SUCCESS) {
            product.isSubscribed = true
            SubscribeEventHolder.event?.onSubscribeSuccess(event)
            SubscribeActivity.toggleFinalView(activity, true)
            val provider = activity.accountProvider
            // Type 7 is used when accounts are supported but no user is logged in, and its dialog
            // action then starts login. Otherwise type 0 is used, and the action does nothing.
            val type = if (provider.isSupport && !provider.isLogin) 7 else 0
            SubscribeConfig.showDialog(activity, "", type) { if (type == 7) activity.accountAction.login() }
            return
        }
        // Every status other than success is reported here, including cancel, with the product's
        // price tag and current billing price.
        SubscribeAnalysis.reportSubscribeFail(
            status, msg, payBean.goodsId, payBean.goodsName, google.priceTag, google.currentBilling?.price
        )
        // A retry only restarts payment while the pay layout is still shown, reusing the same
        // event and pay bean.
        val retry = Runnable { if (payLayout.isShown) activity.startPay(event, payBean) }
        // Already subscribed gets a dialog without retry. CANCEL, VERIFY_FAIL and UN_DEFINE show
        // no dialog.
        when (status) {
            SubscribePayStatus.FAIL -> SubscribeConfig.showDialog(activity, msg ?: "", 1, retry)
            SubscribePayStatus.NO_CONNECTED -> SubscribeConfig.showDialog(activity, msg ?: "", 2, retry)
            SubscribePayStatus.HAVE_SUBSCRIBED -> SubscribeConfig.showDialog(activity, msg ?: "", 6, null)
            else -> {}
        }
    }
}
