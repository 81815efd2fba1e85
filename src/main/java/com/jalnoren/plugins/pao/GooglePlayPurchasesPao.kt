/*
 * Routes payment and purchase queries to the Google Play purchases module when AppModuleManager
 * has one, and to BillingClientHolder otherwise. Each call looks the module up again, so nothing
 * is cached here.
 */
package com.jalnoren.plugins.pao

import com.jalnoren.base.constants.ModuleNames
import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.managers.paymethod.PayMethodData
import com.jalnoren.plugins.interfaces.PurchasesPlugin
import com.ralbetec.jalnoren.baseservice.AppModuleManager
import rx.Observer

/**
 * Reaches the Google Play purchases module, or the billing client itself when the module is not
 * in the app.
 */
object GooglePlayPurchasesPao {
    private fun plugin(): PurchasesPlugin? =
        AppModuleManager.get().getModule(ModuleNames.GOOGLE_PLAY_PURCHASES, PurchasesPlugin::class.java)

    fun pay(data: PayMethodData, observer: Observer<String>?) {
        plugin()?.pay(data, observer) ?: BillingClientHolder.pay(data, observer)
    }

    fun queryPurchases(): List<OwnPurchaseBean> =
        plugin()?.queryPurchases() ?: BillingClientHolder.cachedPurchases() ?: emptyList()

    fun queryPurchasesAsync(observer: Observer<MutableList<OwnPurchaseBean>>?) {
        plugin()?.queryPurchasesAsync(observer) ?: BillingClientHolder.queryPurchases(observer)
    }
}
