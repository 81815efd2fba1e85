/*
 * Checks whether purchases found on the device are bound to an account, and shows a warning dialog
 * when they are not. checkOrder merges active receipts with history receipts and passes the merged
 * list to PurchaseBusiness.checkOrder1. Only the onNotBind callback continues to
 * showSyncWaringDialog, which needs a current activity and a parent-center context before it posts
 * the dialog to the UI thread. Progress is logged only in debug or forced mode.
 */
package com.ralbetec.jalnoren.overseas.account.ui.helper

import android.app.Activity
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.network.bean.ErrorBean
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.overseas.account.base.bean.PurchasedBean
import com.ralbetec.jalnoren.overseas.account.base.callback.CheckSyncOrderCallback
import com.ralbetec.jalnoren.overseas.account.core.business.PurchaseBusiness
import com.ralbetec.jalnoren.overseas.account.core.manager.LogManager
import com.ralbetec.jalnoren.overseas.account.ui.dialog.SyncOrderWaringDialog
import com.ralbetec.jalnoren.utils.HandlerUtil

/**
 * 账号弹框，对外的帮助类
 */

object LoginHelper {

    /**
     * 检查用户是否有已经购买的东西
     */
    fun checkOrder() {
        checkOrderLog("开始")
        val activityReceipts = AccountManager.getPurchaseBusiness().activityReceipts
        // When there are no active receipts the check stops, so history receipts alone never start
        // a server check.
        if (activityReceipts.isNullOrEmpty()) {
            checkOrderLog("没有已付费项，不处理")
            return
        }
        // Copies the active receipts into a new list, so adding history receipts does not change
        // the list held by the purchase business.
        val allReceipts = ArrayList(activityReceipts)
        val oldReceipts = AccountManager.getPurchaseBusiness().historyReceipts
        if (!oldReceipts.isNullOrEmpty()) {
            checkOrderLog("失效订单数量：${oldReceipts.size}")
            allReceipts.addAll(oldReceipts)
        } else {
            checkOrderLog("失效订单为空")
        }

        // Serializes the receipts only when logging is enabled, because checkOrderLog would drop
        // the text anyway.
        if (BBHelper.isDebugOrForced()) {
            checkOrderLog("从市场获取订单数据成功:${JsonUtil.toJson(allReceipts)}")
        }
        checkOrderLog("开始服务器检测")
        PurchaseBusiness.checkOrder1(null, allReceipts, object : CheckSyncOrderCallback {
            // onBind and onError both end the flow without showing a dialog.
            override fun onBind() {
                //表明已经绑定，不需要弹窗
            }

            override fun onError(error: ErrorBean) {
                checkOrderLog("失败：${error.errorMessage}")
            }

            override fun onNotBind() {
                //未绑定，需要弹出提示弹窗
                checkOrderLog("订单未绑定")
                // Passes the merged list, history receipts included, to the dialog.
                showSyncWaringDialog(allReceipts)
            }

        })

    }

    private fun checkOrderLog(content: String) {
        if (!BBHelper.isDebugOrForced()) {
            return
        }
        LogManager.log("同步订单检测，$content")
    }

    /**
     * 展示同步警告弹窗
     */
    private fun showSyncWaringDialog(allReceipts: List<PurchasedBean>) {
        // Without a current activity no dialog is shown and nothing is logged.
        val activity = BBHelper.getCurrentActivity() ?: return
        if (!isInParentCenter(activity)) {
            return
        }
        // Creates and shows the dialog through HandlerUtil.runOnUiThread, whichever thread
        // delivered onNotBind.
        HandlerUtil.runOnUiThread {
            SyncOrderWaringDialog(activity, allReceipts, false).show()
        }
    }

    private fun isInParentCenter(activity: Activity): Boolean {
        // -1 means the state is undetermined. Any other value decides the result by itself: 1
        // gives true, and any other value, such as 0, gives false.
        if (AccountManager.parentCenterState != -1) {
            return AccountManager.parentCenterState == 1
        }
        // Falls back to the activity's class name only while the activity is alive. A finishing or
        // destroyed activity gives false.
        if (!activity.isFinishing && !activity.isDestroyed) {
            return activity.javaClass.simpleName.contains("ParentCenter")
        }
        return false
    }
}
