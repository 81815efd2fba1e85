package com.jalnoren.plugin.gamepay.manager

import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.managers.paymethod.PayMethod
import rx.Observer

/**
 * Result of a store purchase: a paid product is kept as owned, then the caller is told.
 */
class ChannelPayObserver(private val observer: Observer<String>?, private val data: PayMethod) : Observer<String> {
    override fun onCompleted() {
        observer?.onCompleted()
    }

    override fun onError(e: Throwable?) {
        observer?.onError(e)
    }

    override fun onNext(result: String?) {
        val sku = data.sku()
        if (!sku.isNullOrEmpty()) {
            PurchaseManager.addAlreadyPaid(OwnPurchaseBean(sku, data.getModuleIdList()).apply { purchaseType = "none" })
        }
        observer?.onNext(result)
    }
}
