package com.jalnoren.plugin.gamepay.manager

import com.jalnoren.bean.SkuDetailBean
import rx.Observer

/**
 * Puts the store prices on the server goods, saves them and answers the caller; without store
 * prices the server goods are answered as they are.
 */
class SkuSaveObserver(
    private val skuDetails: MutableList<SkuDetailBean>,
    private val observer: Observer<MutableList<SkuDetailBean>>?
) : Observer<MutableList<SkuDetailBean>> {
    override fun onCompleted() {}

    override fun onError(e: Throwable?) {
        observer?.onNext(skuDetails)
    }

    override fun onNext(storeDetails: MutableList<SkuDetailBean>?) {
        storeDetails?.forEach { store ->
            skuDetails.filter { it.sku == store.sku }.forEach {
                it.price = store.price
                it.priceTag = store.priceTag
                it.priceAmountMicros = store.priceAmountMicros
                it.productType = store.productType
            }
        }
        PurchaseManager.saveSkuDetails(skuDetails)
        observer?.onNext(skuDetails)
    }
}
