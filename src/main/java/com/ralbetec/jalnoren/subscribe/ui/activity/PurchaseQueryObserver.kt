package com.ralbetec.jalnoren.subscribe.ui.activity

import com.ralbetec.jalnoren.subscribe.bean.SubscribeProductBean
import rx.Observer

/**
 * Marks the listed products whose Google sku the store reports as owned, and shows the subscribed
 * state when the selected product is one of them.
 */
class PurchaseQueryObserver(
    private val products: List<SubscribeProductBean>,
    private val activity: SubscribeActivity
) : Observer<MutableList<String>> {
    override fun onCompleted() {
    }

    override fun onError(e: Throwable?) {
    }

    override fun onNext(skus: MutableList<String>?) {
        activity.runOnUiThread {
            products.forEach { it.isSubscribed = skus?.contains(it.google?.sku) == true }
            val adapter = activity.productAdapter ?: return@runOnUiThread
            val selected = products.getOrNull(adapter.selectedPosition)
            SubscribeActivity.toggleFinalView(activity, selected?.isSubscribed == true)
            adapter.notifyDataSetChanged()
        }
    }
}
