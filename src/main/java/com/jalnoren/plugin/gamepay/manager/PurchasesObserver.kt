package com.jalnoren.plugin.gamepay.manager

import com.jalnoren.bean.OwnPurchaseBean
import rx.Observer

/**
 * Once the store has answered the owned purchases, the caller gets them merged with the ad
 * rewards and the products paid here.
 */
class PurchasesObserver(private val observer: Observer<MutableList<OwnPurchaseBean>>?) : Observer<MutableList<OwnPurchaseBean>> {
    override fun onCompleted() {
        observer?.onCompleted()
    }

    override fun onError(e: Throwable?) {
        observer?.onError(e)
    }

    override fun onNext(list: MutableList<OwnPurchaseBean>?) {
        observer?.onNext(PurchaseManager.queryPurchases())
    }
}
