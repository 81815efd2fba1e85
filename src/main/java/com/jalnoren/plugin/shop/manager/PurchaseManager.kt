/*
 * Runs a product purchase from its pay data to the caller's callback, and answers owned-purchase
 * and module questions. startPurchase stores the callback, the activity and a built PayMethod in
 * object fields, then startPayment sends that method to a pay plugin or to BillingClientHolder
 * with a PayObserver. The observer drops repeated results, adds unlocked modules on success and,
 * on the UI thread, opens a result dialog. Dismissing that dialog reports success or failure, and
 * confirming the error dialog retries with the same fields. All of this state lives in one object,
 * so a new startPurchase replaces the callback and method of any purchase still waiting.
 */
package com.jalnoren.plugin.shop.manager

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import com.jalnoren.app.App
import com.jalnoren.helper.BBPayHelper
import com.jalnoren.managers.ModulePurchaseManager
import com.jalnoren.managers.paymethod.PayMethod
import com.jalnoren.managers.verify.ParentVerifyDialog
import com.jalnoren.plugin.shop.R
import com.jalnoren.plugin.shop.dialog.PurchaseResultDialog
import com.jalnoren.plugins.interfaces.PayPlugin
import com.jalnoren.plugins.pao.BillingClientHolder
import com.jalnoren.utils.AppUtils2
import com.jalnoren.widgets.LoadingDialog2
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.eshop.analyse.EshopAioManager
import com.ralbetec.jalnoren.eshop.analyse.SharjahEventManager
import com.ralbetec.jalnoren.eshop.bean.EshopAnalyse
import com.ralbetec.jalnoren.eshop.bean.EshopPayDataBean
import com.ralbetec.jalnoren.eshop.data.factory.AccountDataFactory
import com.ralbetec.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.utils.ToastUtil
import jonathanfinerty.once.Once
import rx.Observer

/**
 * 支付管理器
 * 负责处理支付相关业务逻辑
 */
object PurchaseManager {

    /**
     * 支付结果回调接口
     */
    interface PurchaseCallback {
        /**
         * 支付成功
         */
        fun onSuccess()

        /**
         * 支付失败
         * @param error 错误信息
         */
        fun onFailure(error: String)
    }

    private const val TAG = "PurchaseManager"

    /** 加载对话框 */
    @SuppressLint("StaticFieldLeak")
    private var loadingDialog: LoadingDialog2? = null

    /** 支付结果回调 */
    private var payCallback: PurchaseCallback? = null

    /**
     * Set on each startPurchase, including to null, and read by startPayment ahead of the app's
     * current activity.
     */
    @SuppressLint("StaticFieldLeak")
    private var payActivity: Activity? = null

    /** 当前选中的支付方式 */
    private var selectedPayMethod: PayMethod? = null

    /**
     * Adds the module ids of selectedPayMethod to the account, or does nothing when there is none.
     * Exceptions are printed and swallowed, so recordSuccess still goes on to the success dialog.
     */
    private fun addModulesToAccount() {
        try {
            getModuleIds()?.let {
                AccountDataFactory.get().create().addModule(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 记录家长验证成功数据
     */
    private fun recordVerifySuccess(
        onSuccess: () -> Unit,
        analyse: EshopAnalyse,
        isSuccess: Boolean,
    ) {
        onSuccess.invoke()

        // The caller's action runs before any event is logged. Home-page sources log to both
        // SharjahEventManager and EshopAioManager under aioKey, and all others only to detail
        // feedback.
        if (analyse.isHomePage) {
            SharjahEventManager.get().recordHomeItemClickFeedback(analyse.getActionEvent("家长验证成功"))
            EshopAioManager.recordHomeItemClickFeedback(analyse.aioKey, "家长验证成功")
        } else {
            SharjahEventManager.get().recordDetailClickFeedback(analyse.getActionEvent("家长验证成功"))
        }
    }

    /** 记录家长验证失败数据
     */
    private fun recordVerifyFailure(
        onFail: (error: String) -> Unit,
        analyse: EshopAnalyse,
        isSuccess: Boolean,
    ) {
        // The failure label goes to onFail first, then it is logged the same way as a success.
        onFail("家长验证失败")

        if (analyse.isHomePage) {
            SharjahEventManager.get().recordHomeItemClickFeedback(analyse.getActionEvent("家长验证失败"))
            EshopAioManager.recordHomeItemClickFeedback(analyse.aioKey, "家长验证失败")
        } else {
            SharjahEventManager.get().recordDetailClickFeedback(analyse.getActionEvent("家长验证失败"))
        }
    }

    /** 验证家长（如需）后执行操作
     * @param onSuccess 验证成功回调
     * @param onFail 验证失败回调
     * @param isVerify 是否需要家长验证
     * @param analyse 分析数据
     */
    private fun verifyAndRun(
        onSuccess: () -> Unit,
        onFail: (error: String) -> Unit,
        isVerify: Boolean = false,
        analyse: EshopAnalyse
    ) {
        // When offline, it fails before any dialog, so the parent gate never opens without a
        // network.
        if (!NetUtil.isNetActive()) {
            onFail("无网络")
            return
        }
        if (isVerify) {
            // onSuccess or onFail runs only when the gate's listeners fire, not when this call
            // returns.
            ParentVerifyDialog.create()
                .setTitleKind(1)
                .setRequestCode(10015)
                .setPlace("内购")
                .addSuccessListener { putLog ->
                    recordVerifySuccess(onSuccess, analyse, putLog)
                }
                .addFailListener { putExit ->
                    recordVerifyFailure(onFail, analyse, putExit)
                }
                .show(BBHelper.getCurrentActivity())
        } else {
            // Without verification the action runs at once, on the calling thread.
            onSuccess.invoke()
        }
    }

    /** 显示加载对话框
     */
    private fun showLoadingDialog() {
        // Built from the application context on first use and reused until hideLoadingDialog
        // clears the field. A show after a hide therefore builds a new dialog.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog2.Builder()
                .create(
                    App.get().getContext()
                )
        }
        loadingDialog?.setCanceledOnTouchOutside(false)
        loadingDialog?.show()
    }

    /** 隐藏加载对话框
     */
    private fun hideLoadingDialog() {
        // An exception from dismiss is printed and ignored, and the field is cleared either way so
        // the next show starts fresh.
        loadingDialog?.let {
            try {
                if (it.isShowing) {
                    it.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        loadingDialog = null
    }

    /** 提示网络异常，请重试
     */
    private fun showRetryNetToast() {
        ToastUtil.showToastShort(App.get().getContext().resources.getString(R.string.eshop_retry_net))
    }

    /** 延迟提示已购买
     */
    private fun showPurchaseSuccessToastDelayed() {
        // Posted through AppUtils2 with a delay of 1 instead of shown inline. checkPurchaseStatus
        // has already returned 3 by the time it appears.
        AppUtils2.postDelayed({
            ToastUtil.showToastShort(App.get().getContext().resources.getString(R.string.eshop_purchase_success))
        }, 1)
    }

    /** 检测商品购买状态
     * @return 0 无商品，1 传入为会员，2 已是会员，3 已购买，4 未购买
     */
    fun checkPurchaseStatus(
        productSkus: List<String>?,
        /** 检测成功时是否弹提示语 */
        isCheckSuccessToast: Boolean = false,
        isMember: Boolean?
    ): Int {
        // Returns 0 for a null or empty list before any purchase lookup.
        if (productSkus.isNullOrEmpty()) return 0
        val modulesData = ModulePurchaseManager.getOwnPurchases()
        for (termId in productSkus) {
            if (termId.isBlank()) continue
            // The literal "remove_ads" sku counts as bought without reading purchases, and it
            // never shows the success toast.
            if (TextUtils.equals(termId, "remove_ads")) {
                return 3
            }
            // With no owned purchases every sku is skipped, and the result falls through to the
            // membership checks.
            if (modulesData.isNullOrEmpty()) continue
            for (bean in modulesData) {
                val products = bean.moduleIDList
                // Only purchases with purchaseType "none" and a non-empty module list count. A sku
                // matches when it equals one of their module ids.
                if (products != null && products.isNotEmpty() && bean.purchaseType == "none") {
                    for (productId in products) {
                        if (TextUtils.equals(termId, productId)) {
                            if (isCheckSuccessToast) {
                                showPurchaseSuccessToastDelayed()
                            }
                            return 3
                        }
                    }
                }
            }
        }

        // Membership is checked only when no sku matched. isMember true gives 1 even for a member,
        // and null or false defers to BBPayHelper. For example, ["a"] with no purchase listing
        // "a", isMember null and no membership gives 4.
        return if (isMember == true) {
            1
        } else if (BBPayHelper.isMembers()) {
            2
        } else {
            4
        }
    }

    /** 获取商品与解锁的Module映射数据
     */
    fun getProductModuleMap(): Map<String, List<String>> {
        val name2ModuleList = mutableMapOf<String, List<String>>()
        val bean = ModulePurchaseManager.getOwnPurchases() ?: emptyList()
        for (bean in bean) {
            val products = bean.moduleIDList
            // Keeps only purchases that have modules, have purchaseType "none" and have
            // productType 1.
            if (products == null || products.isEmpty() || bean.purchaseType != "none" || bean.productType != 1) continue
            // The name comes from ShopGoodsManager, then from the billing sku detail, then from
            // the purchase's own name. A purchase is skipped if all three are blank.
            var skuName = ShopGoodsManager.getInstance().getSkuName(bean.sku)
            if (skuName.isNullOrEmpty()) {
                skuName = BillingClientHolder.getSkuDetail(bean.sku)?.name
            }
            if (skuName.isNullOrEmpty()) {
                skuName = bean.name
            }
            if (skuName.isNullOrBlank()) continue
            // The map is keyed by display name, so when two purchases resolve to the same name
            // only the later one's modules remain.
            name2ModuleList[skuName] = bean.moduleIDList ?: emptyList()
        }
        return name2ModuleList
    }

    /** 执行支付
     * @param eshopPayDataBean 支付数据
     * @param analyse 分析数据
     * @param callback 支付结果回调
     * @param activity the page the purchase starts from; the result dialogs show on it
     * @return 是否成功启动支付
     */
    fun startPurchase(
        eshopPayDataBean: EshopPayDataBean?,
        analyse: EshopAnalyse,
        callback: PurchaseCallback? = null,
        activity: Activity? = null
    ): Boolean {
        // Null pay data returns false and leaves all state unchanged. Otherwise the callback and
        // activity fields are overwritten right away.
        val bean = eshopPayDataBean ?: return false
        payCallback = callback
        payActivity = activity

        showLoadingDialog()

        // startPayment sends this PayMethod, and getModuleIds later reads its module list on
        // success.
        selectedPayMethod = PayMethod.create(
            bean.goodsName,
            "",
            bean.goodId,
            bean.price,
            bean.sku,
            1,
            bean.moduleIdList
        )

        // The "调起购买" event is logged before payment starts, whether or not payment actually goes
        // out.
        if (analyse.isHomePage) {
            SharjahEventManager.get().recordHomeItemClickFeedback(analyse.getActionEvent("调起购买"))
            EshopAioManager.recordHomeItemClickFeedback(analyse.aioKey, "调起购买")
        } else {
            SharjahEventManager.get().recordDetailClickFeedback(analyse.getActionEvent("调起购买"))
        }

        hideLoadingDialog()
        startPayment()
        // true only means startPayment was called. When offline it stops with a toast, and the
        // callback is never called.
        return true
    }

    /** 支付开始
     */
    private fun startPayment() {
        // When offline, only the toast runs and no callback fires. A retry from the error dialog
        // ends here too.
        if (!NetUtil.isNetActive()) {
            AppUtils2.runOnUiThread { showRetryNetToast() }
            return
        }

        // The result dialogs show on the purchase's page (the current activity may be the parent
        // gate passed for it, which closes), else on the activity current now. If it has finished
        // by then, no dialog shows and payCallback is never called.
        val currActivity = payActivity ?: App.get().currentActivity

        // Both lambdas capture the activity chosen in this call, and each retry chooses it again.
        val success: () -> Unit = { showPaySuccessDialog(currActivity) }
        val error: (Int, String) -> Unit = { errorCode, message ->
            showPayErrorDialog(currActivity, errorCode, message)
        }

        val payObserver = PayObserver(success, error)
        // With no selected method it returns silently, and the observer that was built is never
        // used.
        val payMethod = selectedPayMethod ?: return

        // 有支付插件时由插件处理支付
        val manager = ModulePurchaseManager.getPayPlugin()
        // The plugin flag is set on the stored PayMethod itself, so it remains set for any retry.
        if (manager is PayPlugin) {
            payMethod.setPluginPay(true)
            manager.pay(payMethod, payObserver)
        } else {
            BillingClientHolder.pay(payMethod, payObserver)
        }
    }

    /**
     * 显示支付成功弹窗，关闭后回调成功
     */
    private fun showPaySuccessDialog(activity: Activity?) {
        // When no dialog can show, handlePaySuccess never runs, but recordSuccess has already
        // added the modules.
        if (activity != null && !activity.isFinishing) {
            val dialog = PurchaseResultDialog(activity, "", 0)
            dialog.setOnConfirmBtnClickListener { dialog.dismiss() }
            // Success is reported from the dismiss listener, so it fires however the dialog
            // closes, not only through the confirm button.
            dialog.setOnDismissListener { handlePaySuccess("1") }
            dialog.show()
        }
    }

    /**
     * 显示支付失败弹窗，点击确认重新支付，否则关闭后回调失败
     */
    private fun showPayErrorDialog(activity: Activity?, errorCode: Int, message: String) {
        if (activity != null && !activity.isFinishing) {
            val dialog = PurchaseResultDialog(activity, "", 1)
            // Confirm clears this flag so that the dismiss it causes does not report failure, and
            // it then retries with the same method and activity. Any other close reports failure
            // once.
            var notifyFailure = true
            dialog.setOnConfirmBtnClickListener {
                notifyFailure = false
                dialog.dismiss()
                startPayment()
            }
            dialog.setOnDismissListener {
                if (notifyFailure) {
                    // For example, code 1 with cause message "x" gives "code 1 message x".
                    notifyPayFailed("code $errorCode message $message")
                }
            }
            dialog.show()
        }
    }

    /** 获取 Module id 列表
     */
    private fun getModuleIds(): List<String>? {
        return selectedPayMethod?.getModuleIdList()
    }

    /** 根据支付方式 ID 获取 PayMethod
     */
    private fun resolvePayMethod(payMethodId: String, onFind: () -> Unit, onError: () -> Unit) {
        // A blank id fails without a lookup.
        if (payMethodId.isBlank()) {
            onError()
            return
        }
        // A registered method from ModulePurchaseManager is preferred, and PayMethod.fromId is the
        // fallback.
        var find = ModulePurchaseManager.findPayMethod(payMethodId)
        if (find == null) {
            find = PayMethod.fromId(payMethodId)
        }
        // Assigned before the null check, so a failed lookup also clears any method that was
        // selected before.
        selectedPayMethod = find
        if (find == null) {
            onError()
            return
        }
        onFind()
    }

    /**
     * 支付成功处理
     */
    private fun handlePaySuccess(alipay: String) {
        // ModulePurchaseManager is updated before the caller's callback runs.
        ModulePurchaseManager.onPurchaseSuccess(alipay)
        payCallback?.onSuccess()
    }

    /**
     * 支付失败处理
     */
    private fun notifyPayFailed(error: String) {
        ModulePurchaseManager.onPurchaseFailed()
        payCallback?.onFailure(error)
    }

    /**
     * 支付观察者,可传入不同的成功和失败事件处理
     */
    private class PayObserver(
        private val success: () -> Unit,
        private val error: (Int, String) -> Unit
    ) : Observer<String> {

        /**
         * 支付成功
         * @param purchaseType 购买类型
         */
        override fun onNext(purchaseType: String) {
            // Success and error share this key across every purchase. A result arriving within the
            // 500 span after one already marked is dropped, so a repeated emission opens no second
            // dialog.
            if (Once.beenDone(500, "ShopCenter.PayResult")) return
            Once.markDone("ShopCenter.PayResult")
            LogUtil.d(TAG, "支付成功 purchaseType: $purchaseType")
            // Switches to the UI thread because the handler ends in showing a dialog.
            AppUtils2.runOnUiThread { recordSuccess(success) }
        }

        /**
         * 支付完成
         */
        override fun onCompleted() {
        }

        /**
         * 支付异常
         * @param e 异常
         */
        override fun onError(e: Throwable) {
            if (Once.beenDone(500, "ShopCenter.PayResult")) return
            Once.markDone("ShopCenter.PayResult")
            LogUtil.d(TAG, "支付异常 code: ${e.message ?: ""} message: ${e.cause?.message ?: "None"}")
            // Parsing is deferred to recordError, which also runs on the UI thread.
            AppUtils2.runOnUiThread { recordError(e, error) }
        }

        /**
         * 更新解锁的 Module 后回调成功
         */
        private fun recordSuccess(action: () -> Unit) {
            PurchaseManager.addModulesToAccount()
            action()
        }

        /**
         * 解析错误码与错误信息后回调失败
         */
        private fun recordError(e: Throwable, action: (Int, String) -> Unit) {
            // The exception message is read as the error code, and the cause message as the text.
            // For example, message "6" gives code 6, while "cancel" or null gives 1. A missing
            // cause gives the default text.
            var errorCode = 1
            try {
                errorCode = e.message?.toInt() ?: 1
            } catch (ex: Exception) {
                // 错误信息不是数字时保持默认错误码
            }
            val errorMessage = e.cause?.message ?: "支付异常 原因未知"
            action(errorCode, errorMessage)
        }
    }
}
