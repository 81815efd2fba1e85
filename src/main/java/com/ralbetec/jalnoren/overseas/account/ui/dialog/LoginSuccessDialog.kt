/*
 * Shows the entered email after a successful login and, in the background, checks whether the user
 * has unbound purchases. show() asks PurchaseBusiness for all receipts, and a non-empty result
 * goes to checkOrder1. That check's onNotBind result sets notBound. When the user taps confirm,
 * notBound decides between a plain callSuccess() and callSuccess(true) plus SyncOrderWaringDialog.
 * Both network steps are asynchronous, so each result re-checks isShowing before changing state.
 */
package com.ralbetec.jalnoren.overseas.account.ui.dialog

import android.content.Context
import android.os.Bundle
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.network.bean.ErrorBean
import com.ralbetec.jalnoren.overseas.account.base.bean.PurchasedBean
import com.ralbetec.jalnoren.overseas.account.base.callback.CheckSyncOrderCallback
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback
import com.ralbetec.jalnoren.overseas.account.core.business.AnalysisBusiness
import com.ralbetec.jalnoren.overseas.account.core.business.PurchaseBusiness
import com.ralbetec.jalnoren.overseas.account.core.dialog.BaseDialog
import com.ralbetec.jalnoren.overseas.account.core.manager.LogManager
import com.ralbetec.jalnoren.overseas.account.ui.bean.EnterInfoBean
import com.ralbetec.jalnoren.overseas.account.ui.databinding.AccountOverseasDialogLoginSuccessBinding
import com.ralbetec.jalnoren.overseas.account.ui.helper.AnalysisHelper
import com.ralbetec.jalnoren.utils.BBSoundUtil

internal class LoginSuccessDialog(context: Context, private val enterInfo: EnterInfoBean) :
    BaseDialog(context) {

    private val binding = AccountOverseasDialogLoginSuccessBinding.inflate(layoutInflater)
    /**
     * Becomes true only from onNotBind while the dialog is showing. If confirm is tapped before
     * the check finishes, it is still false and the plain success path runs.
     */
    private var notBound = false
    /**
     * Set only when the fetched list is non-empty, so showSyncWaringDialog has the same list the
     * check used.
     */
    private var purchasedOrders: List<PurchasedBean>? = null

    /**
     * Called from the receipt fetch's onSuccess. A null or empty list returns before anything is
     * stored, which leaves notBound false.
     */
    private fun checkOrder(purchasedOrders: List<PurchasedBean>?) {
        if (!isShowing) {
            LogManager.log("从市场获取订单数据成功,但是弹窗已经关闭")
            return
        }
        // The full order JSON is logged only in debug or forced mode.
        if (BBHelper.isDebugOrForced()) {
            val json = JsonUtil.toJson(purchasedOrders)
            LogManager.log("从市场获取订单数据成功:$json")
        }
        LogManager.log("从市场获取订单数据成功，开始处理数据")
        if (purchasedOrders.isNullOrEmpty()) {
            LogManager.log("从市场获取订单数据成功,但是数据为空")
            return
        }
        LogManager.log("开始检测订单")
        this.purchasedOrders = purchasedOrders
        PurchaseBusiness.checkOrder1(context, purchasedOrders, object : CheckSyncOrderCallback {
            override fun onError(error: ErrorBean) {
                LogManager.log("检测订单失败：${error.message}")
            }

            // onBind and onError leave notBound unchanged, so confirm takes the plain
            // callSuccess() path.
            override fun onBind() {
                LogManager.log("检测订单结果：无同步")
            }

            override fun onNotBind() {
                LogManager.log("检测订单结果：未绑定")
                // The check result is asynchronous too, so a dialog closed in the meantime must
                // not be flagged.
                if (!isShowing) {
                    LogManager.log("检测订单结果：弹窗已经关闭")
                    return
                }
                notBound = true
            }
        })
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        AnalysisBusiness.reportAppState("注册成功弹窗展示")
        setContentView(binding.root)
        initViews()
    }

    private fun initViews() {
        binding.emailText.text = enterInfo.email
        binding.confirmText.setOnClickListener {
            BBSoundUtil.get().playClickSound()
            AnalysisHelper.reportWelcomeDialogClickEvent("好的按钮")
            if (notBound) {
                showSyncWaringDialog()
                // callSuccess(true) still fires even if showSyncWaringDialog returned early
                // because no list was cached.
                enterInfo.callSuccess(true)
            } else {
                enterInfo.callSuccess()
            }
            dismiss()
        }
    }

    private fun showSyncWaringDialog() {
        val purchasedList = purchasedOrders ?: return
        SyncOrderWaringDialog(context, purchasedList, true).show()
    }

    /**
     * A back press or outside touch reports success without the flag. Dialog.cancel() then
     * dismisses, so the close event is still reported.
     */
    override fun cancel() {
        super.cancel()
        enterInfo.callSuccess()
    }

    override fun dismiss() {
        AnalysisBusiness.reportAppState("注册成功弹窗关闭")
        super.dismiss()
    }

    override fun show() {
        // The fetch starts after super.show(), so isShowing is already true when checkOrder's
        // guard runs on the result.
        super.show()
        LogManager.log("开始从市场获取订单数据")
        AnalysisHelper.reportWelcomeDialogExploreEvent()
        PurchaseBusiness.getAllReceipts(true, object : RequestCallback<List<PurchasedBean>> {
            override fun onFail(error: String?) {
                LogManager.log("市场获取订单数据失败")
            }

            override fun onSuccess(result: List<PurchasedBean>?) {
                checkOrder(result)
            }
        })
    }
}
