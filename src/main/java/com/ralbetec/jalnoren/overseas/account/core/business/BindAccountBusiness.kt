/*
 * Keeps one persisted record that ties a receipt key, built from the purchase list, to an account
 * ID, and uses it to track whether purchases are bound to an account. The record is read from
 * SpUtil under "ACCOUNT_ORDER_DATA" once, when the object is first used, and is cached in
 * bindData. The save methods update both the cache and storage. onReceiptDataUpdate asks
 * PurchaseBusiness.googleVerifyAccountBind about the purchases, then saves a record that depends
 * on the outcome. When they are bound, it goes on to PurchaseBusiness.backInit and reports each
 * outcome to the caller as a string. isOrderBindOtherAccount compares the cached ID with
 * AccountManager's current account.
 */
package com.ralbetec.jalnoren.overseas.account.core.business

import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.network.bean.ErrorBean
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.overseas.account.base.bean.PurchasedBean
import com.ralbetec.jalnoren.overseas.account.base.callback.CheckSyncOrderCallback
import com.ralbetec.jalnoren.overseas.account.base.callback.ResultCallback
import com.ralbetec.jalnoren.overseas.account.core.manager.LogManager
import com.ralbetec.jalnoren.overseas.account.core.net.AccountApiPresenter
import com.ralbetec.jalnoren.overseas.account.core.utils.SpUtil

object BindAccountBusiness {
    /**
     * In-memory copy of the persisted record. It is null when nothing is stored or the stored JSON
     * failed to parse, and an accountID of -1 is written by saveNoBindData.
     */
    private var bindData: BindAccountData? = null

    /**
     * If the stored JSON is malformed, the stack trace is printed and bindData stays null, so
     * object initialisation does not throw.
     */
    init {
        val accountData = SpUtil.getString("ACCOUNT_ORDER_DATA", null, true)
        if (!accountData.isNullOrEmpty()) {
            runCatching {
                bindData = JsonUtil.fromJson(accountData, BindAccountData::class.java)
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    /**
     * 监听购买更新
     */
    fun onReceiptDataUpdate(
        callback: ResultCallback<String>? = null,
        list: List<PurchasedBean>? = null
    ) {
        logReceiptUpdate("开始检测")
        // A null or empty list returns at once: nothing is verified, nothing is saved, and the
        // callback gets the fixed string.
        if (list.isNullOrEmpty()) {
            logReceiptUpdate("订单为空")
            callback?.onResult("订单为空")
            return
        }
        // The key is computed before the asynchronous check, so every callback branch saves the
        // same key for this list.
        val receiptDataKey = getReceiptDataKey(list)

        AnalysisBusiness.reportBBAppState("检测订单绑定", "state", "开始")

        PurchaseBusiness.googleVerifyAccountBind(list,
            object : CheckSyncOrderCallback {
                override fun onBind() {
                    logReceiptUpdate("检测结果账号已绑定")
                    AnalysisBusiness.reportBBAppState("检测订单绑定", "state", "已绑定")
                    // This writes only when no positive account ID is stored, so an existing
                    // positive binding is left unchanged.
                    saveBindData4EmptyAccount(receiptDataKey)
                    val body = AccountApiPresenter.getReceiptDataBody(list)
                    PurchaseBusiness.backInit(null, list, body, receiptDataKey, true, false,
                        object : CheckSyncOrderCallback {
                            override fun onLogin(userId: String?) {
                                super.onLogin(userId)
                                callback?.onResult("onLogin")
                            }

                            override fun onBind() {
                                callback?.onResult("onBind")
                            }

                            override fun onNotBind() {
                                callback?.onResult("onNotBind")
                            }

                            override fun onApplyDelete(userId: String?) {
                                super.onApplyDelete(userId)
                                // This is the only branch whose result is not fixed: it passes the
                                // userId when one is given.
                                callback?.onResult(userId ?: "onApplyDelete")
                            }

                            override fun onError(error: ErrorBean) {
                                callback?.onResult("onError")
                            }
                        })
                }

                override fun onLogin(userId: String?) {
                    super.onLogin(userId)
                    logReceiptUpdate("登录异常")
                    AnalysisBusiness.reportBBAppState("检测订单绑定", "state", "登录异常")
                    callback?.onResult("onLogin")
                }

                override fun onNotBind() {
                    logReceiptUpdate("检测结果账号未绑定")
                    AnalysisBusiness.reportBBAppState("检测订单绑定", "state", "未绑定")
                    // Storing -1 makes isOrderBindOtherAccount return false until another save.
                    saveNoBindData(receiptDataKey)
                    callback?.onResult("onNotBind")
                }

                override fun onApplyDelete(userId: String?) {
                    super.onApplyDelete(userId)
                    logReceiptUpdate("检测结果账号已删除")
                    AnalysisBusiness.reportBBAppState("检测订单绑定", "state", "未绑定")
                    saveNoBindData(receiptDataKey)
                    callback?.onResult("onApplyDelete")
                }

                // Errors save nothing, so the previously stored record stays in effect.
                override fun onError(error: ErrorBean) {
                    logReceiptUpdate("检测结果账号异常")
                    AnalysisBusiness.reportBBAppState("检测订单绑定", "state", "错误")
                    callback?.onResult("onError")
                }

            })
    }

    private fun logReceiptUpdate(message: String) {
        LogManager.log("onReceiptDataUpdate, $message")
    }

    internal fun saveBindData4EmptyAccount(receiptKey: String) {
        // Example: bindData null gives 0, which saves 1 with the key; a stored accountID of 42
        // skips the save.
        val accountId = bindData?.accountID ?: 0
        if (accountId <= 0) {
            saveBindData(1, receiptKey)
        }
    }

    fun getReceiptDataKey(list: List<PurchasedBean>): String {
        // Sorting by orderID makes the key independent of list order, so [B, A] and [A, B] give
        // the same key.
        val sortedWith = list.sortedWith { o1: PurchasedBean, o2: PurchasedBean ->
            o1.orderID.compareTo(o2.orderID)
        }
        val child = StringBuilder("")
        for (p in sortedWith) {
            child.append(p.orderID)
            child.append(p.purchaseToke)
            child.append(",")
        }
        // This is true only for an empty list, since each element appends at least a comma.
        if (child.isNullOrEmpty()) {
            return ""
        }
        // The result is the decimal form of an Int hash, so it can be negative, for example
        // "-12345".
        return (child.toString()).hashCode().toString()
    }

    fun isOrderBindOtherAccount(): Boolean {
        // There is no record, or the record is marked unbound with -1: neither counts as bound to
        // another account.
        val accountId = bindData?.accountID ?: return false
        if (accountId == -1L) {
            return false
        }
        val data = AccountManager.getData()
        // Example: a stored ID of 1 with a current accountID of 7 returns true, while matching IDs
        // return false.
        return accountId != data.accountID
    }

    fun saveBindData(accountId: Long, receiptKey: String) {
        LogManager.log("saveBindData: ${accountId} _ $receiptKey")
        val accountOrderData = BindAccountData(accountId, receiptKey)
        // The cache is updated before persisting, so later reads in this process see the new value
        // without reloading.
        bindData = accountOrderData
        SpUtil.putString("ACCOUNT_ORDER_DATA", JsonUtil.toJson(accountOrderData), true)
    }

    fun saveNoBindData(receiptKey: String) {
        saveBindData(-1, receiptKey)
    }

    fun saveBindData(accountId: Long, list: List<PurchasedBean>?) {
        // A null or empty list saves an empty key with the given account ID.
        val key = if (!list.isNullOrEmpty()) getReceiptDataKey(list) else ""
        saveBindData(accountId, key)
    }

    data class BindAccountData(val accountID: Long, val receiptDataKey: String)
}
