/*
 * Runs the follow-up work after a login state change. It records a login time, optionally
 * refreshes VIP goods and receipts, and waits for all of them before notifying listeners. A local
 * counter tracks completion, and lastLoginState lets the login-state event fire only when the
 * state actually changes.
 */
package com.ralbetec.jalnoren.overseas.account.core.manager

import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.overseas.account.base.bean.PurchasedBean
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback
import com.ralbetec.jalnoren.overseas.account.base.callback.ResultCallback
import com.ralbetec.jalnoren.overseas.account.base.manager.AccountCallbackManager
import com.ralbetec.jalnoren.overseas.account.core.business.BindAccountBusiness
import com.ralbetec.jalnoren.overseas.account.core.business.CheckUserBusiness
import com.ralbetec.jalnoren.overseas.account.core.business.PurchaseBusiness

object LoginResultManger {
    /**
     * Starts false, so the first call made while logged in reports a change and the first call
     * made while logged out does not.
     */
    private var lastLoginState: Boolean = false

    private fun onReceiptDataUpdate(function: () -> Unit) {
        // Local activity and history receipts are gathered first as a fallback in case the fetch
        // fails or comes back empty.
        val receipts = arrayListOf<PurchasedBean>()
        val activityReceipts = AccountManager.getPurchaseBusiness().activityReceipts
        if (activityReceipts != null && !activityReceipts.isEmpty()) receipts.addAll(activityReceipts)

        val historyReceipts = AccountManager.getPurchaseBusiness().historyReceipts
        if (historyReceipts != null && !historyReceipts.isEmpty()) receipts.addAll(historyReceipts)

        PurchaseBusiness.getAllReceipts(true, object : RequestCallback<List<PurchasedBean>?>{
            override fun onFail(msg: String?) {
                BindAccountBusiness.onReceiptDataUpdate({ function() }, receipts)
            }

            override fun onSuccess(result: List<PurchasedBean>?) {
                // Fetched receipts are used when the list is non-empty. Otherwise the local list
                // is passed on.
                val finalReceipts = if (result != null && !result.isEmpty()) {
                    //更新成功
                    result
                } else receipts
                BindAccountBusiness.onReceiptDataUpdate({ function() }, finalReceipts)
            }
        })
    }


    /**
     *
     * @param updateVip 更新VIP
     * @param updateReceipts 更新收据
     * @param function 都完成之后回调
     */
    fun onLoginStateChange(
        updateReceipts: Boolean = true,
        updateVip: Boolean = true,
        function: (() -> Unit)? = null
    ) {
        // Logged-in users get the current time and logged-out users get 0.
        var time: Long = 0
        if (AccountManager.getData().isLogin) {
            time = System.currentTimeMillis()
        }
        CheckUserBusiness.updateUserLoginTime(time)

        var doNum = 0
        // Starts at 1 for the final synchronous checkEnd call, plus one for each enabled task.
        // With both tasks on, it reaches 3.
        var allDoNum = 1

        fun checkEnd() {
            // doNum becomes -1 once everything has finished, so any extra call is ignored and the
            // listeners fire only once.
            if (doNum < 0) return
            if (++doNum < allDoNum) return
            doNum = -1

            function?.invoke()

            LogManager.log("onChangeUserData")
            AccountCallbackManager.onChangeUserData()
            val login = AccountManager.getData().isLogin
            //如果当前状态与内部保存状态不一致，通知回调
            if (lastLoginState != login) {
                LogManager.log("onLoginStateChange")
                AccountCallbackManager.onLoginStateChange(login)
            }
            lastLoginState = login
        }
        // Counted before any task starts, so a task that completes synchronously cannot reach the
        // total early.
        allDoNum += if (updateVip) 1 else 0
        allDoNum += if (updateReceipts) 1 else 0


        if (updateVip) {
            AccountManager.getPurchaseBusiness().updateVipGoodsList(null, object : ResultCallback<Boolean>{
                override fun onResult(isSuccess: Boolean) {
                    LogManager.log("updateVipGoodsList")
                    checkEnd()
                }
            })

        }
        if (updateReceipts) {
            onReceiptDataUpdate(::checkEnd)
        }
        // This last call stands for the caller itself. Completion cannot happen until every task
        // has been started, and with both flags false it finishes immediately.
        checkEnd()
    }


}
