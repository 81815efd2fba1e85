/*
 * Forwards subscription requests to the subscribe module looked up in AppModuleManager. Every
 * forwarding call does nothing when the module is absent. The open methods all end in the same
 * toSubscribe call. The current subscription comes from BillingClientHolder, not from the module.
 */
package com.jalnoren.plugins.pao

import android.app.Activity
import com.jalnoren.base.constants.ModuleNames
import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.plugins.interfaces.SubscribePlugin
import com.ralbetec.jalnoren.baseservice.AppModuleManager
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean

/**
 * Reaches the subscribe module; null from [getService] when the app has none.
 */
object PaoSubscriptionManager {
    fun getService(): SubscribePlugin? = AppModuleManager.get().getModule(ModuleNames.SUBSCRIBE, SubscribePlugin::class.java)

    /**
     * Same lookup as getService, done again on each call.
     */
    fun getCurrentSubscribe(): SubscribePlugin? = getService()

    /** The user's current subscription; null when there is none. */
    fun currentSubscription(): OwnPurchaseBean? = BillingClientHolder.subscription()

    fun openSubscribeView(activity: Activity, source: SubscribeSourceRouteBean, isPrize: Boolean) {
        // Passes null for the two middle toSubscribe arguments; only activity, source and isPrize
        // come from the caller.
        getService()?.toSubscribe(activity, source, null, null, isPrize)
    }

    fun openSubscribePage(activity: Activity, source: SubscribeSourceRouteBean, isPrize: Boolean) = openSubscribeView(activity, source, isPrize)

    fun openVip(activity: Activity, source: SubscribeSourceRouteBean, isPrize: Boolean) = openSubscribeView(activity, source, isPrize)

    fun subscribe(activity: Activity, source: SubscribeSourceRouteBean, isPrize: Boolean) = openSubscribeView(activity, source, isPrize)

    fun recordSourceExposure(source: SubscribeSourceRouteBean) {
        getService()?.sendEntryExposureEvent(source)
    }

    fun restorePurchases() {
        getService()?.restorePurchases()
    }
}
