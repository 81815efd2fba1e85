/*
 * Asks the user whether to sync a given list of in-app purchases and, on confirmation, uploads
 * them, refreshes the login, and looks up product names before replacing itself with a success,
 * no-item or error dialog. Control runs from the sync button to the upload, then to the
 * auto-login, then to the product-details lookup, and finally to the result dialog. Each
 * asynchronous callback checks isShowing first, so a result that arrives after the dialog has
 * closed is dropped. The loading flag is shared between the view-state toggle and cancel, which
 * reads it to decide whether to toast a failure.
 */
package com.ralbetec.jalnoren.overseas.account.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.ralbetec.android.account.ordercenter.bean.SyncTradeResultBean
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.overseas.account.base.bean.InAppOrderBean
import com.ralbetec.jalnoren.overseas.account.base.bean.PurchasedBean
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback
import com.ralbetec.jalnoren.overseas.account.core.business.AnalysisBusiness
import com.ralbetec.jalnoren.overseas.account.core.business.PurchaseBusiness
import com.ralbetec.jalnoren.overseas.account.core.dialog.BaseDialog
import com.ralbetec.jalnoren.overseas.account.core.utils.ClickUtil
import com.ralbetec.jalnoren.overseas.account.core.utils.DrawableUtil
import com.ralbetec.jalnoren.overseas.account.core.utils.ViewUtil
import com.ralbetec.jalnoren.overseas.account.ui.R
import com.ralbetec.jalnoren.overseas.account.ui.databinding.AccountOverseasDialogSyncOrderWaringBinding
import com.ralbetec.jalnoren.overseas.account.ui.helper.AnalysisHelper
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.ralbetec.jalnoren.utils.ToastUtil

/**
 * fromRegister only adds the register-flow analytics calls in sync, cancel and show; the sync flow
 * itself is the same either way.
 */
class SyncOrderWaringDialog(
    context: Context, receiptDataList: List<PurchasedBean>, private val fromRegister: Boolean
) : BaseDialog(context), View.OnClickListener {

    private val binding: AccountOverseasDialogSyncOrderWaringBinding =
        AccountOverseasDialogSyncOrderWaringBinding.inflate(layoutInflater)
    private val purchasedList: List<PurchasedBean> = receiptDataList
    /**
     * Only onCreate sets this to false. Once sync has started it stays true for the rest of the
     * dialog's life, so a later cancel always shows the failure toast.
     */
    private var loading: Boolean = false

    /**
     * Collects one product id per result, keeping duplicates, and fetches their details. The names
     * are written back onto the same result objects before the success dialog is built.
     */
    private fun handleSuccessResultData(resultList: List<SyncTradeResultBean>) {
        val purchasedIds = ArrayList<String>()
        resultList.forEach { result: SyncTradeResultBean ->
            purchasedIds.add(result.inAppProductID)
        }
        AnalysisBusiness.reportBBAppState("同步确认弹窗", "state", "更新信息")
        AccountManager.getPurchaseBusiness().getProductDetails(purchasedIds,
            object : RequestCallback<List<PurchasedBean>?> {
                override fun onSuccess(data: List<PurchasedBean>?) {
                    // The lookup can finish after the user has closed the dialog; without this
                    // check a success dialog would pop up over whatever screen is now showing.
                    if (!isShowing) return
                    //设置名称
                    if (data != null && data.isNotEmpty()) {
                        resultList.forEach { result: SyncTradeResultBean ->
                            for (item in data) {
                                // The first product with a matching sku wins. A result with no
                                // match keeps whatever orderName it already had.
                                if (result.inAppProductID == item.sku) {
                                    result.orderName = item.name
                                    break
                                }
                            }
                        }
                    }
                    showSyncSuccessDialogByPostResult(resultList)
                }

                // A failed name lookup still counts as a successful sync, so the success dialog is
                // shown with names left unset.
                override fun onFail(msg: String?) {
                    if (!isShowing) return
                    //不设置名称
                    showSyncSuccessDialogByPostResult(resultList)
                }

            })
    }

    /**
     * The two states are mirror images. While loading, the spinner, tip and close button are
     * visible and the prompt and buttons are hidden. The close button stays reachable so the user
     * can cancel mid-sync.
     */
    private fun setViewLoadingState(isLoading: Boolean) {
        loading = isLoading
        binding.loadingView.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.loadingTipText.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.closeView.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.checkTopTipText.visibility = if (isLoading) View.GONE else View.VISIBLE
        binding.checkIconView.visibility = if (isLoading) View.GONE else View.VISIBLE
        binding.checkBtnGroup.visibility = if (isLoading) View.GONE else View.VISIBLE
        binding.checkBottomTipText.visibility = if (isLoading) View.GONE else View.VISIBLE
    }

    private fun showCommonDialog(msg: String?) {
        // The error dialog is shown before this one is dismissed, and both happen on the UI
        // thread, so callbacks from worker threads can call this safely.
        HandlerUtil.runOnUiThread { CommonErrorDialog(context).setTitleStr(msg).show(); dismiss() }
    }

    private fun showNoItemDialog() {
        HandlerUtil.runOnUiThread {
            // Either membership source is enough to pick the VIP variant of the no-item dialog.
            if (AccountManager.getData().isMembers || PurchaseBusiness.isSubsMember()) {
                NoItemVipErrorDialog(context).show()
            } else {
                CommonErrorDialog(context).setNoItem().show()
            }
            dismiss()
        }
    }

    private fun showSyncSuccessDialog(data: List<InAppOrderBean>) {
        HandlerUtil.runOnUiThread {
            val successDialog = SyncOrderSuccessDialog(context, data)
            successDialog.show()
            dismiss()
        }
    }

    /**
     * Each result becomes one InAppOrderBean in the same order, holding its name and product id.
     */
    private fun showSyncSuccessDialogByPostResult(result: List<SyncTradeResultBean>) {
        AnalysisBusiness.reportBBAppState("同步确认弹窗", "state", "展示信息")
        HandlerUtil.runOnUiThread {
            val data = ArrayList<InAppOrderBean>()
            result.forEach { bean: SyncTradeResultBean ->
                data.add(InAppOrderBean(bean.orderName, bean.inAppProductID, null))
            }
            showSyncSuccessDialog(data)
        }
    }

    private fun sync() {
        if (fromRegister) {
            AnalysisHelper.reportSyncCheckDialogClickByRegister(true)
        }
        AnalysisBusiness.reportBBAppState("同步确认弹窗", "state", "开始")
        AnalysisHelper.reportSyncDialogUserChoseEvent(true)
        setViewLoadingState(true)
        PurchaseBusiness.uploadOrder(context, purchasedList,
            object : RequestCallback<List<SyncTradeResultBean>?> {
                override fun onSuccess(data: List<SyncTradeResultBean>?) {
                    AnalysisHelper.reportSyncDialogSyncResultEvent(true)
                    AnalysisBusiness.reportBBAppState("同步确认弹窗", "state", "成功")
                    // Analytics are sent before the isShowing check, so the outcome is recorded
                    // even when the dialog has already closed.
                    if (!isShowing) return
                    // Continues on the UI thread because syncUserInfo changes view visibility.
                    HandlerUtil.runOnUiThread { syncUserInfo(data) }
                }

                override fun onFail(msg: String?) {
                    AnalysisHelper.reportSyncDialogSyncResultEvent(false, msg)
                    AnalysisBusiness.reportBBAppState("同步确认弹窗", "state", "失败")
                    if (!isShowing) return
                    showCommonDialog(msg)
                }
            })
    }

    /**
     * A successful upload with a non-empty result list always reaches the success path, whether or
     * not the auto-login succeeds. An empty or null list shows the no-item dialog after a
     * successful login and the error dialog after a failed one.
     */
    private fun syncUserInfo(resultList: List<SyncTradeResultBean>?) {
        // A logged-out user gets no result dialog; the dialog simply closes.
        if (!AccountManager.getData().isLogin) {
            dismiss()
            return
        }
        AnalysisBusiness.reportBBAppState("同步确认弹窗", "state", "更新账号")
        setViewLoadingState(true)
        AccountManager.getAccountBusiness().loginAuto(object : RequestCallback<Any> {
            override fun onSuccess(data: Any) {
                if (!isShowing) return
                if (resultList != null && resultList.isNotEmpty()) {
                    handleSuccessResultData(resultList)
                } else {
                    showNoItemDialog()
                }
            }

            override fun onFail(msg: String?) {
                if (!isShowing) return
                if (resultList != null && resultList.isNotEmpty()) {
                    handleSuccessResultData(resultList)
                } else {
                    showCommonDialog(msg)
                }
            }

        }, true)
    }

    /**
     * Runs for the close and cancel buttons and for back or outside taps. Because the platform
     * Dialog.cancel dismisses, the close event in dismiss is reported as well.
     */
    override fun cancel() {
        super.cancel()
        if (fromRegister) {
            AnalysisHelper.reportSyncCheckDialogClickByRegister(false)
        }
        AnalysisHelper.reportSyncDialogUserChoseEvent(false)
        // While loading, an upload may still be in flight, but the user is told the sync failed;
        // its callbacks are then ignored by the isShowing checks.
        if (loading) ToastUtil.showToastShort(R.string.account_overseas_sync_fail)
    }

    override fun dismiss() {
        super.dismiss()
        AnalysisBusiness.reportAppState("同步确认弹窗关闭")
    }

    override fun onClick(v: View?) {
        // Rapid repeat taps are ignored, so sync is not started twice by a double tap.
        if (ClickUtil.isFastDoubleClick()) return
        BBSoundUtil.get().playClickSound()
        // Views are matched by reference, so any other view that has this listener does nothing.
        when (v) {
            binding.closeView, binding.tvCancel -> {
                cancel()
            }

            binding.tvSync -> {
                sync()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalysisBusiness.reportAppState("同步确认弹窗展示")
        this.setContentView(binding.root)
        binding.tvCancel.background = DrawableUtil.createCancelDrawable()
        binding.tvCancel.setOnClickListener(this)
        binding.tvSync.background = DrawableUtil.createConformDrawable()
        binding.tvSync.setOnClickListener(this)
        binding.closeView.setOnClickListener(this)
        // Starts in the prompt state with the Cancel and Sync buttons visible.
        setViewLoadingState(false)
    }

    override fun show() {
        super.show()
        // Runs after super.show(), by which point onCreate has set the content view on the first
        // show.
        ViewUtil.adapterViewWidthBoth(binding.tvCancel, binding.tvSync)
        if (fromRegister) {
            AnalysisHelper.reportSyncCheckDialogExploreByRegister()
        }
    }

}
