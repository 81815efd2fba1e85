package com.jalnoren.plugins.pao

import com.jalnoren.plugins.interfaces.ShopApi
import com.ralbetec.jalnoren.baseservice.AppModuleManager

/**
 * What the home page and the parent center ask of the purchase plug-ins.
 */
object PaoManager {
    private fun shop(): ShopApi? = AppModuleManager.get().getModule("Shop", ShopApi::class.java)

    /** In-app purchases are sold here when the shop module is in the app. */
    @JvmStatic
    fun isSupportInApp(): Boolean = shop() != null

    @JvmStatic
    fun openShopRecords() {
        shop()?.openShopRecordsActivity()
    }

    @JvmStatic
    fun onInitHome() {
        BillingClientHolder.queryPurchases(null)
    }

    @JvmStatic
    fun onBackToHome() {
        BillingClientHolder.queryPurchases(null)
    }

    @JvmStatic
    fun onIntoGame() {
        BillingClientHolder.queryPurchases(null)
    }
}
