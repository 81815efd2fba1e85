/*
 * Implements the purchase side of the overseas account SDK. It combines store receipts supplied by
 * the host through PurchaseBusinessInitCallback with the account-recovery, order-sync and binding
 * logic in PurchaseBusiness and BindAccountBusiness. init must be called first: it keeps the
 * callback in initCallback and registers this object with AccountManager. Until then the receipt
 * getters return null or fail with an error message. Order syncing and binding both gather active
 * receipts first and then append history receipts into a fresh list, so the lists the host returns
 * are not modified. The callback-based receipt getters also report the start, success and failure
 * of each fetch to AnalysisBusiness.
 */
package com.ralbetec.jalnoren.overseas.account.core

import android.content.Context
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.ThreadManager
import com.ralbetec.jalnoren.network.bean.ErrorBean
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.overseas.account.base.base.BasePurchaseBusiness
import com.ralbetec.jalnoren.overseas.account.base.bean.PurchasedBean
import com.ralbetec.jalnoren.overseas.account.base.callback.CheckSyncOrderCallback
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback
import com.ralbetec.jalnoren.overseas.account.base.callback.ResultCallback
import com.ralbetec.jalnoren.overseas.account.core.business.AnalysisBusiness
import com.ralbetec.jalnoren.overseas.account.core.business.BindAccountBusiness
import com.ralbetec.jalnoren.overseas.account.core.business.PurchaseBusiness
import com.ralbetec.jalnoren.overseas.account.core.callback.PurchaseBusinessInitCallback
import com.ralbetec.jalnoren.overseas.account.core.manager.LogManager

object PurchaseBusinessImpl : BasePurchaseBusiness() {
    @JvmField
    var initCallback: PurchaseBusinessInitCallback? = null

    fun init(callback: PurchaseBusinessInitCallback) {
        this.initCallback = callback
        AccountManager.setPurchaseBusiness(this)
    }

    /**
     * Reads all receipts synchronously; a null or empty list ends recovery with an ErrorBean
     * without contacting PurchaseBusiness.
     */
    override fun findAccount(context: Context?, callback: CheckSyncOrderCallback?) {
        val allReceipts = PurchaseBusiness.getAllReceipts()
        LogManager.log("恢复账号，开始")
        if (allReceipts.isNullOrEmpty()) {
            callback?.onError(ErrorBean("业务错误", "订单为空"))
            LogManager.log("恢复账号中断，没有订单")
            return
        }

        PurchaseBusiness.findAccount(context, allReceipts, callback)
    }

    /**
     * Unlike findAccount, having no receipts is reported as onNotBind rather than as an error.
     * Only a failed query yields onError, carrying the localized no-network message.
     */
    override fun findAccountSync(context: Context?, callback: CheckSyncOrderCallback?) {
        PurchaseBusiness.getAllReceipts(false, object : RequestCallback<MutableList<PurchasedBean>> {
            override fun onSuccess(receipts: MutableList<PurchasedBean>?) {
                if (receipts.isNullOrEmpty()) {
                    callback?.onNotBind()
                    return
                }
                PurchaseBusiness.findAccount(context, receipts, callback)
            }

            override fun onFail(errorMsg: String?) {
                LogManager.log("恢复账号中断，订单查询失败 $errorMsg")
                val errorMessage = BBHelper.getContext().getString(R.string.account_overseas_error_no_net)
                callback?.onError(ErrorBean("订单查询错误", errorMessage))
            }

        })
    }

    override fun syncOrder(
        context: Context?,
        purchasedBean: PurchasedBean,
        callback: RequestCallback<String>
    ) {
        // Nothing is synced unless at least one active receipt exists, and in that case the
        // history query is skipped as well.
        val activityReceiptList = getActivityReceipts()
        if (activityReceiptList.isNullOrEmpty()) {
            callback.onFail("生效订单为空，不同步")
            return
        }

        // The copy keeps the appended history from touching the list the host returned; for
        // example, 2 active plus 3 history receipts give 5 orders.
        val orders = ArrayList(activityReceiptList)
        getHistoryReceipts(object : RequestCallback<MutableList<PurchasedBean>> {
            override fun onSuccess(receipts: MutableList<PurchasedBean>?) {
                if (!receipts.isNullOrEmpty()) {
                    orders.addAll(receipts)
                }
                PurchaseBusiness.syncOrder(context, purchasedBean, orders, callback)
            }

            // A failed history fetch aborts the whole sync, even though active receipts were
            // already available.
            override fun onFail(errorMsg: String?) {
                callback.onFail(errorMsg)
            }

        })
    }

    /**
     * These synchronous lookups yield null before init.
     */
    override fun getActivityReceipts(): List<PurchasedBean>? = initCallback?.getActivityReceipts()

    override fun getHistoryReceipts(): List<PurchasedBean>? = initCallback?.getHistoryReceipts()

    override fun getActivityReceipts(callback: RequestCallback<MutableList<PurchasedBean>>) {
        // Without this check, the safe call below would skip the request and callback would never
        // fire.
        if (initCallback == null) {
            callback.onFail("SDK未初始化")
            return
        }
        // Start, success and failure are reported under the same event name, so each fetch logs a
        // start event followed by one outcome once the host answers.
        AnalysisBusiness.reportBBAppState("获取生效订单", "state", "开始")
        initCallback?.getActivityReceipts(object : RequestCallback<MutableList<PurchasedBean>> {
            override fun onSuccess(receipts: MutableList<PurchasedBean>?) {
                AnalysisBusiness.reportBBAppState("获取生效订单", "state", "成功")
                callback.onSuccess(receipts)
            }

            override fun onFail(errorMsg: String?) {
                AnalysisBusiness.reportBBAppState("获取生效订单", "state", "失败")
                callback.onFail(errorMsg)
            }
        })
    }

    /**
     * Follows the same pattern as the active-receipt fetch, reported under its own event name.
     */
    override fun getHistoryReceipts(callback: RequestCallback<MutableList<PurchasedBean>>) {
        if (initCallback == null) {
            callback.onFail("SDK未初始化")
            return
        }
        AnalysisBusiness.reportBBAppState("获取历史订单", "state", "开始")
        initCallback?.getHistoryReceipts(object : RequestCallback<MutableList<PurchasedBean>> {
            override fun onSuccess(receipts: MutableList<PurchasedBean>?) {
                AnalysisBusiness.reportBBAppState("获取历史订单", "state", "成功")
                callback.onSuccess(receipts)
            }

            override fun onFail(errorMsg: String?) {
                AnalysisBusiness.reportBBAppState("获取历史订单", "state", "失败")
                callback.onFail(errorMsg)
            }
        })
    }

    override fun isOrderBindOtherAccount(): Boolean = BindAccountBusiness.isOrderBindOtherAccount()

    override fun getProductDetails(
        ids: MutableList<String>,
        callback: RequestCallback<MutableList<PurchasedBean>>
    ) {
        // Before init, the safe call skips the request and callback is never invoked.
        initCallback?.getProductDetails(ids, callback)
    }

    override fun updateVipGoodsList(context: Context?, callback: ResultCallback<Boolean>?) {
        PurchaseBusiness.updateVipGoodsList(context, callback)
    }

    /**
     * 当订单数据更新时，调用该函数
     */
    override fun onReceiptDataUpdate() {
        // Inside ThreadManager.run, receipts are read through the purchase business registered
        // with AccountManager rather than through initCallback directly; return@run leaves only
        // the lambda.
        ThreadManager.run {
            val activityReceipts = AccountManager.getPurchaseBusiness().getActivityReceipts()
            if (activityReceipts.isNullOrEmpty()) {
                LogManager.log("onReceiptDataUpdate, 目前生效的订单为空")
                return@run
            }

            val list = ArrayList(activityReceipts)

            val historyReceipts = AccountManager.getPurchaseBusiness().getHistoryReceipts()
            if (!historyReceipts.isNullOrEmpty()) {
                list.addAll(historyReceipts)
            }
            // Binding is refreshed with a null Context and the merged list, active receipts first
            // and history after.
            BindAccountBusiness.onReceiptDataUpdate(null, list)
        }
    }
}
