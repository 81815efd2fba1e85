package com.jalnoren.plugin.purchaseview.manager

import com.jalnoren.managers.paymethod.PayMethodData
import com.jalnoren.plugins.interfaces.PayPlugin
import com.ralbetec.jalnoren.baseservice.AppModuleManager
import rx.Observer

/**
 * The purchase in progress on the choose dialog: reports an unlock to the caller once, or hands
 * the purchase on to the "GamePay" module to buy it in the store.
 */
object PurchaseViewManager {
    private var payMethodData: PayMethodData? = null
    private var purchaseCallback: Observer<String>? = null

    fun setPayMethodData(data: PayMethodData?) {
        payMethodData = data
    }

    fun setPurchaseCallback(callback: Observer<String>?) {
        purchaseCallback = callback
    }

    /** An unlock ends the purchase: success answers the code, anything else an error "2". */
    fun notifyUnlockResult(unlocked: Boolean, code: String) {
        val callback = purchaseCallback ?: return
        purchaseCallback = null
        payMethodData = null
        if (unlocked) callback.onNext(code) else callback.onError(Throwable("2"))
    }

    fun startPurchase() {
        val data = payMethodData ?: return
        val callback = purchaseCallback
        purchaseCallback = null
        payMethodData = null
        data.isDirectPurchase = true
        val plugin = AppModuleManager.get().getModule<Any>("GamePay") as? PayPlugin
        if (plugin == null) {
            callback?.onError(Throwable("1"))
            return
        }
        plugin.pay(data, callback)
    }
}
