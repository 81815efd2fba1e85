/*
 * Routes in-app purchase calls to the module registered as "GamePay" in AppModuleManager and
 * reports purchase outcomes back to the game. Each call looks the module up afresh. If the module
 * implements IPay it takes the call; otherwise pay and both purchase queries fall back to
 * GooglePlayPurchasesPao, while createPayMethodData returns null and getSkuDetails does nothing.
 * Asynchronous results arrive through a new listener object made for each call. callbackPaySucceed
 * and callbackPayFail send fixed event names through GameCallbackManager.
 */
package com.jalnoren.managers

import androidx.annotation.IntDef
import androidx.annotation.StringDef
import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.managers.paymethod.PayMethodData
import com.jalnoren.plugins.interfaces.IPay
import com.jalnoren.plugins.pao.GooglePlayPurchasesPao
import com.jalnoren.utils.GameCallbackManager
import com.ralbetec.jalnoren.baseservice.AppModuleManager
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import org.json.JSONObject
import rx.Observer

/**
 * 内购支付相关
 *
 * 获取商品信息方法: [getSkuDetails]。<br></br>
 * 支付方法: [pay]。<br></br>
 *
 * 调用example：
 * <pre>`
 * PayMethodData mPayMethodData = JalnorenPayManager.createPayMethodData("商品ID")
 * JalnorenPayManager.pay(mPayMethodData)
 *
 * JalnorenPayManager.queryPurchasesAsync()
 *
 * JalnorenPayManager.queryPurchases()
 *
 * JalnorenPayManager.getSkuDetails(moduleIDList);
 *`</pre> *
 *
 */
object JalnorenPayManager {
    /**
     * 输入参数类型
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(RewardType.NONE, RewardType.FOREVER, RewardType.DAY, RewardType.MINUTE, RewardType.ONCE)
    annotation class RewardType {
        /**
         * Values run from 0 to 4. getPurchaseTypeName has a label for each one, and
         * PayMethodData.rewardType starts at NONE.
         */
        companion object {
            const val NONE = 0
            const val FOREVER = 1
            const val DAY = 2
            const val MINUTE = 3
            const val ONCE = 4
        }
    }

    /**
     * 付款后返回类型
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(
        PurchaseResult.OK,
        PurchaseResult.OWN,
        PurchaseResult.VIP,
        PurchaseResult.LIMIT_FREE,
        PurchaseResult.TRY,
        PurchaseResult.REWARD
    )
    annotation class PurchaseResult {
        companion object {
            const val OK = "1"
            const val OWN = "2"
            const val VIP = "3"
            const val LIMIT_FREE = "4"
            const val TRY = "5"
            const val REWARD = "6"
        }
    }

    /**
     * 根据ID创建购买所需要数据对象
     *
     * @param id 商品ID
     * @return PayMethodData
     */
    fun createPayMethodData(id: String): PayMethodData? {
        // The module is looked up on each call, so a module registered later is used by the next
        // call.
        val modulePlugin = getPlugin()
        if (modulePlugin is IPay) {
            return modulePlugin.createPayMethodData(id)
        }
        // Returns null whenever no IPay module is registered; unlike pay, there is no fallback
        // here.
        return null
    }

    /**
     * 根据模块ID获取商品信息
     *
     * @param moduleIDList 模块ID集合
     */
    fun getSkuDetails(moduleIDList: List<String?>?) {
        val modulePlugin = getPlugin()
        if (modulePlugin is IPay) {
            // Without an IPay module the request is dropped and no listener is ever called.
            modulePlugin.getSkuDetails(moduleIDList, SkuDetailsListener())
        }
    }

    /**
     * 发起购买，回调：[PayListener]
     *
     * @param data 创建的支付数据对象
     */
    fun pay(data: PayMethodData) {
        // A fresh PayListener is made for each call and goes to whichever path takes the payment.
        val mIPayResultCallback = PayListener()
        val plugin = getPlugin()
        if (plugin is IPay) {
            plugin.pay(data, mIPayResultCallback)
        } else {
            GooglePlayPurchasesPao.pay(data, mIPayResultCallback)
        }
    }

    /**
     * 查询当前购买结果，同步方法。
     *
     * @return 已购买商品列表
     */
    fun queryPurchases(): List<OwnPurchaseBean> {
        val plugin = getPlugin()
        if (plugin is IPay) {
            // The module's list is returned as it comes; without a module, GooglePlayPurchasesPao
            // answers instead.
            return plugin.queryPurchases()
        }
        return GooglePlayPurchasesPao.queryPurchases()
    }

    /**
     * 异步查询当前购买结果，回调：[QueryPurchasesListener]
     */
    fun queryPurchasesAsync() {
        val mPurchasesResultCallback = QueryPurchasesListener()
        val plugin = getPlugin()
        if (plugin is IPay) {
            plugin.queryPurchasesAsync(mPurchasesResultCallback)
        } else {
            GooglePlayPurchasesPao.queryPurchasesAsync(mPurchasesResultCallback)
        }
    }

    /**
     * 获取插件
     *
     * @return plugin
     */
    fun getPlugin(): Any? {
        // Returns Any?, so each caller above type-checks the result against IPay before using it.
        return AppModuleManager.get().getModule("GamePay")
    }

    /**
     * 根据奖励类型获取购买类型名称，未知类型返回空字符串
     */
    fun getPurchaseTypeName(
        @RewardType rewardType: Int
    ): String {
        // Starts empty, so an unknown value such as 7 returns "".
        var temp = ""
        when (rewardType) {
            RewardType.NONE -> temp = "无广告"
            RewardType.FOREVER -> temp = "永久"
            RewardType.DAY -> temp = "天"
            RewardType.MINUTE -> temp = "分钟"
            RewardType.ONCE -> temp = "一次"
        }
        return temp
    }

    /**
     * 成功购买回调
     *
     * @param purchaseType 购买类型
     */
    fun callbackPaySucceed(purchaseType: String) {
        // The payload is a JSON object with one key; for example, purchaseType "1" gives
        // {"paySType":"1"}.
        val object1 = JSONObject()
        object1.put("paySType", purchaseType)
        GameCallbackManager.gameCallback(
            "CAMERA_CALLBACK_PAY_SUCCEED",
            "RESULT",
            object1.toString()
        )
    }

    /**
     * 购买失败回调
     */
    fun callbackPayFail() {
        // Unlike the success callback, the payload here is an empty string.
        GameCallbackManager.gameCallback("CAMERA_CALLBACK_PAY_FAIL", "RESULT", "")
    }
}
