/*
 * Runs the order-sync check as a waiting dialog. show() displays it and asks the store for all
 * receipts, and a non-empty list is passed to PurchaseBusiness.checkOrder1. Each outcome of that
 * check replaces this dialog with a follow-up: sync warning, no content, account error, network
 * error or a message error. Every async result first checks isShowing, so once the user has closed
 * the dialog, later results open nothing. Follow-ups are created on the UI thread through
 * HandlerUtil, then this dialog is dismissed. The close button goes through cancel(), which shows
 * a sync-failure toast; the dismiss() used by the follow-ups does not.
 */
package com.ralbetec.jalnoren.overseas.account.ui.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.network.bean.ErrorBean
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.overseas.account.base.bean.PurchasedBean
import com.ralbetec.jalnoren.overseas.account.base.callback.CheckSyncOrderCallback
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback
import com.ralbetec.jalnoren.overseas.account.core.business.AnalysisBusiness
import com.ralbetec.jalnoren.overseas.account.core.business.PurchaseBusiness
import com.ralbetec.jalnoren.overseas.account.core.manager.LogManager
import com.ralbetec.jalnoren.overseas.account.ui.R
import com.ralbetec.jalnoren.overseas.account.ui.databinding.AccountOverseasDialogCheckOrderBinding
import com.ralbetec.jalnoren.overseas.account.ui.helper.AnalysisHelper
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.ralbetec.jalnoren.utils.ToastUtil

class SyncOrderCheckDialog(context: Context) :
    BaseRequestDialog(context) {
    private val binding = AccountOverseasDialogCheckOrderBinding.inflate(layoutInflater)
    override fun dismiss() {
        super.dismiss()
        AnalysisBusiness.reportAppState("同步检测弹窗关闭")
    }

    /**
     * Only cancel shows the failure toast; the follow-up paths call dismiss, so a handed-off check
     * produces no toast.
     */
    override fun cancel() {
        super.cancel()
        ToastUtil.showToastShort(R.string.account_overseas_sync_fail)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalysisBusiness.reportAppState("同步检测弹窗展示")
        setContentView(binding.root)
        binding.closeView.setOnClickListener {
            BBSoundUtil.get().playClickSound()
            cancel()
        }
    }

    /**
     * 获取订单,进行检测，如果有未同步的订单则发起同步
     * @param purchasedList 支持中获取的订单
     */
    private fun checkOrder(purchasedList: List<PurchasedBean>?) {
        //在调试模式下打印数据
        if (BBHelper.isDebugOrForced()) {
            // The order list is serialized to JSON only when BBHelper.isDebugOrForced() is true,
            // which keeps the conversion out of normal runs.
            val json = JsonUtil.toJson(purchasedList)
            LogManager.log("从市场获取订单数据成功:$json")
        }
        // A null list and an empty list both lead to the no-content dialog without contacting the
        // sync check.
        if (purchasedList == null || purchasedList.isEmpty()) {//如果在市场的历史订单为0，则弹出无内容弹窗
            showNoItemDialog()
            return
        }
        AnalysisBusiness.reportBBAppState("同步检测弹窗", "state", "开始")
        LogManager.log("开始同步订单")
        PurchaseBusiness.checkOrder1(context, purchasedList, object : CheckSyncOrderCallback {
            // Orders on this path can be synced, so the whole list is passed on to
            // SyncOrderWaringDialog with false as its third argument.
            override fun onNotBind() {
                AnalysisBusiness.reportBBAppState("同步检测弹窗", "state", "可同步")
                AnalysisHelper.reportSyncDialogCheckResultEvent("可同步")
                showSyncWaringDialog(purchasedList) //显示提示框
            }

            // On this outcome the received uid is reported and then shown as the account-error
            // dialog's title.
            override fun onLogin(uid: String?) {
                super.onLogin(uid)
                AnalysisBusiness.reportBBAppState("同步检测弹窗", "state", "账号异常")
                AnalysisHelper.reportSyncDialogCheckResultEvent(
                    "获取失败",
                    "检查同步失败：$uid"
                )
                showAccountErrorDialog(uid)
            }

            // Already-bound orders are treated the same as having nothing to sync.
            override fun onBind() {
                showNoItemDialog()
            }

            override fun onApplyDelete(message: String?) {
                super.onApplyDelete(message)
                showErrorDialog(message)
            }

            override fun onError(errorBean: ErrorBean) {
                LogManager.log("同步订单失败：" + errorBean.message)
                AnalysisBusiness.reportBBAppState("同步检测弹窗", "state", "检测失败")
                AnalysisHelper.reportSyncDialogCheckResultEvent(
                    "获取失败",
                    "检查同步失败：${errorBean.message}"
                )
                // Only the code string "1000" selects the network-error dialog; every other code
                // shows the server message as the title.
                if (TextUtils.equals(errorBean.code, "1000")) {
                    showNetErrorDialog()
                } else {
                    showErrorDialog(errorBean.message)
                }
            }
        })
    }

    /**
     * 无网络异常弹窗
     */
    private fun showNetErrorDialog() {
        if (!isShowing) {
            return
        }
        HandlerUtil.runOnUiThread {
            CommonErrorDialog(context)
                .setNetError()
                .show()
            dismiss()
        }
    }

    /**
     * 无内容弹窗
     */
    private fun showNoItemDialog() {
        // Reported before the isShowing guard, so the no-sync result is recorded even when the
        // dialog was already closed.
        AnalysisHelper.reportSyncDialogCheckResultEvent("无同步")
        if (!isShowing) {
            return
        }
        HandlerUtil.runOnUiThread {
            // Members get the dedicated VIP variant; everyone else gets the generic error dialog
            // in its no-item mode.
            if (AccountManager.getData().isMembers) {
                NoItemVipErrorDialog(context).show()
            } else {
                CommonErrorDialog(context).setNoItem()
                    .show()
            }
            dismiss()
        }
    }

    /**
     * 同步等待提示框
     * @param purchasedList 订单数据
     */
    private fun showSyncWaringDialog(purchasedList: List<PurchasedBean>) {
        if (!isShowing) {
            return
        }
        HandlerUtil.runOnUiThread {
            SyncOrderWaringDialog(context, purchasedList, false).show()
            dismiss()
        }
    }

    /**
     * 订单异常
     * @param message 错误消息
     */
    private fun showErrorDialog(message: String?) {
        if (!isShowing) {
            return
        }
        HandlerUtil.runOnUiThread {
            CommonErrorDialog(context).setTitleStr(message).show()
            dismiss()
        }
    }

    /**
     * 显示账号异常弹窗
     * @param uid 异常账号
     */
    private fun showAccountErrorDialog(uid: String?) {
        if (!isShowing) {
            return
        }
        HandlerUtil.runOnUiThread {
            CommonErrorDialog(context).setAccountError().setTitleStr(uid).show()
            dismiss()
        }
    }

    override fun show() {
        super.show()
        LogManager.log("开始从市场获取订单数据")
        // Each result is checked against isShowing before anything else is done. onCancel does
        // nothing, which leaves the dialog open with no result.
        PurchaseBusiness.getAllReceipts(true, object : RequestCallback<List<PurchasedBean>?> {
            override fun onCancel() {
                super.onCancel()
            }

            override fun onSuccess(purchasedList: List<PurchasedBean>?) {
                LogManager.log("开始从市场获取订单数据成功")
                // onSuccess calls checkOrder directly, and the helpers that checkOrder reaches do
                // their UI work through runOnUiThread.
                if (!isShowing) {
                    LogManager.log("弹窗关闭")
                    return
                }
                checkOrder(purchasedList)
            }

            override fun onFail(msg: String?) {
                // The failure is reported even when the dialog has already been closed, because
                // the event comes before the isShowing guard.
                AnalysisHelper.reportSyncDialogCheckResultEvent(
                    "获取历史订单失败",
                    "谷歌连接失败"
                )
                if (!isShowing) {
                    LogManager.log("弹窗关闭")
                    return
                }
                HandlerUtil.runOnUiThread {
                    // Here this dialog is dismissed before the network-error dialog is shown, the
                    // reverse of the order used by the helpers above.
                    dismiss()
                    CommonErrorDialog(context).setNetError()
                        .show()
                }
            }
        })
    }
    /**
     * Displays the dialog through the base show only and skips the receipt fetch, so it stays open
     * with no result until it is closed.
     */
    fun testShow(){
        super.show()
    }
}
