/*
 * Apart from the product id list it keeps itself, each call passes straight on to
 * BillingClientHolder. PurchaseHomeHelper reads getProductIds to load prices when the home page
 * opens, so setProductIds has to run first, or an empty list is passed.
 */
package com.jalnoren.plugin.googleplaypurchases.manager

import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.bean.PurchaseBean
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.managers.paymethod.PayMethod
import com.jalnoren.net.observer.BaseObserver
import com.jalnoren.plugins.pao.BillingClientHolder
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.overseas.account.base.bean.PurchasedBean
import rx.Observer

/**
 * The Google Play purchases module's side of billing: the store products it sells, the owned
 * purchases (which also set the entitlement flags) and payment.
 */
object PurchaseManager {
    private val productIds = mutableListOf<String>()

    /**
     * Replaces rather than appends: the previous ids are dropped, and duplicates in ids are kept
     * as given.
     */
    fun setProductIds(ids: List<String>) {
        productIds.clear()
        productIds.addAll(ids)
    }

    /**
     * Returns the backing list itself, not a copy, so a later setProductIds changes what earlier
     * holders of it see.
     */
    fun getProductIds(): List<String> = productIds

    /** Refreshes the owned purchases from the store; onNext gets them as JSON. */
    fun queryPurchasesAsync(observer: BaseObserver<String>?) {
        BillingClientHolder.queryPurchases(object : Observer<MutableList<OwnPurchaseBean>> {
            override fun onCompleted() {}

            override fun onError(e: Throwable) {
                observer?.onError(e)
            }

            override fun onNext(list: MutableList<OwnPurchaseBean>?) {
                // A null list from the store is serialised as an empty list rather than null;
                // onCompleted is not passed on to the caller.
                observer?.onNext(JsonUtil.toJson(list ?: emptyList<OwnPurchaseBean>()))
            }
        })
    }

    fun getActivityPurchases(): List<PurchasedBean> = BillingClientHolder.getActivityReceipts()

    fun getOwnPurchases(): List<OwnPurchaseBean> = BillingClientHolder.cachedPurchases() ?: emptyList()

    fun release() {
        BillingClientHolder.release()
    }

    fun getSkuDetail(sku: String): SkuDetailBean? = BillingClientHolder.getSkuDetail(sku)

    fun querySkuDetails(products: List<PurchaseBean>, observer: Observer<List<SkuDetailBean>>?) {
        // With no observer, null goes to BillingClientHolder; otherwise ListObserver adapts its
        // MutableList results to the caller's List type.
        BillingClientHolder.querySkuDetails(products, observer?.let { ListObserver(it) })
    }

    fun launchPurchase(data: PayMethod, observer: Observer<String>?, isAgainPayPass: Boolean) {
        BillingClientHolder.pay(data, observer, isAgainPayPass)
    }

    private class ListObserver(private val observer: Observer<List<SkuDetailBean>>) : Observer<MutableList<SkuDetailBean>> {
        override fun onCompleted() = observer.onCompleted()
        override fun onError(e: Throwable?) = observer.onError(e)
        override fun onNext(t: MutableList<SkuDetailBean>?) = observer.onNext(t)
    }
}
