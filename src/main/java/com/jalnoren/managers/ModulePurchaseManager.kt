/*
 * Reads the purchase-reward config and the owned purchases. The lists come from the "GamePay"
 * module when it is a PayPlugin, else from BillingClientHolder's cache, and each later call
 * filters the one before it. Both purchase success and failure end in refresh, which asks the
 * store again.
 */
package com.jalnoren.managers

import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.bean.PurchaseRewardConfigBean
import com.jalnoren.config.ConfigConstants
import com.jalnoren.managers.paymethod.PayMethod
import com.jalnoren.plugins.interfaces.PayPlugin
import com.jalnoren.plugins.pao.BillingClientHolder
import com.ralbetec.jalnoren.baseservice.AppModuleManager
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager

/**
 * Purchases of game modules: those of the "GamePay" module when it is there, else the store's.
 */
object ModulePurchaseManager {

    fun getPayPlugin(): Any? = AppModuleManager.get().getModule<Any>("GamePay")

    fun getPurchaseInfo(): PurchaseRewardConfigBean? =
        ConfigManager.getInstance().getConfig(ConfigConstants.PURCHASE_REWARD_TYPE, null, PurchaseRewardConfigBean::class.java)

    /**
     * With no config the type is "none" and unlockTime is 0; paymentEventValue maps any unknown
     * type to NONE, and "oneDay", for example, to DAY.
     */
    fun payType(): String = getPurchaseInfo()?.payType ?: "none"

    fun unlockTime(): Long = getPurchaseInfo()?.unlockTime ?: 0

    fun paymentEventValue(payType: String): String = JalnorenPayManager.getPurchaseTypeName(
        when (payType) {
            "forever" -> JalnorenPayManager.RewardType.FOREVER
            "oneDay" -> JalnorenPayManager.RewardType.DAY
            "timeLimit" -> JalnorenPayManager.RewardType.MINUTE
            "once" -> JalnorenPayManager.RewardType.ONCE
            else -> JalnorenPayManager.RewardType.NONE
        }
    )

    fun findPayMethod(id: String): PayMethod? = (getPayPlugin() as? PayPlugin)?.createPayMethodData(id)

    /**
     * The cache is used not only when the plugin is missing but also when its queryPurchases
     * answers null.
     */
    fun getOwnPurchases(): MutableList<OwnPurchaseBean>? =
        (getPayPlugin() as? PayPlugin)?.queryPurchases() ?: BillingClientHolder.cachedPurchases()

    /**
     * Bought products, and with includeReward also those an ad reward unlocked.
     */
    fun getPurchases(includeReward: Boolean): List<OwnPurchaseBean>? =
        getOwnPurchases()?.filter { includeReward || it.purchaseType == null || it.purchaseType == "none" }

    /**
     * Keeps only purchases that list at least one module ID; with includeReward false, entries
     * whose purchaseType is neither null nor "none" are dropped first.
     */
    fun getPurchasedModules(includeReward: Boolean): MutableList<OwnPurchaseBean>? =
        getPurchases(includeReward)?.filter { !it.moduleIDList.isNullOrEmpty() }?.toMutableList()

    fun getModulePurchases(): List<OwnPurchaseBean>? = getPurchasedModules(true)

    /** The owned subscriptions. */
    fun getOwnPurchaseList(): List<OwnPurchaseBean>? = getOwnPurchases()?.filter { it.productType == 2 }

    /** Asks the store again, so the entitlements follow the purchases. */
    fun refresh() {
        BillingClientHolder.queryPurchases(null)
    }

    @JvmOverloads
    fun onPurchaseSuccess(result: String = JalnorenPayManager.PurchaseResult.OK) {
        refresh()
    }

    fun onPurchaseFailed() {
        refresh()
    }
}
