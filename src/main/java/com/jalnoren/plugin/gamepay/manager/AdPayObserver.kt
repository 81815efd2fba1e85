package com.jalnoren.plugin.gamepay.manager

import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.managers.paymethod.PayMethod
import com.jalnoren.plugins.interfaces.PurchaseView
import com.jalnoren.plugins.pao.BillingClientHolder
import rx.Observer

/**
 * With the product's price known, shows the PurchaseView dialog; an unlock by reward video (not
 * the store purchase the dialog may hand on) is kept as a reward purchase. Without the product the purchase goes to the store.
 */
class AdPayObserver(
    private val observer: Observer<String>?,
    private val data: PayMethod,
    private val payType: String,
    private val purchaseView: PurchaseView
) : Observer<MutableList<SkuDetailBean>> {
    override fun onCompleted() {}

    override fun onError(e: Throwable?) {
        BillingClientHolder.purchase(data, ChannelPayObserver(observer, data))
    }

    override fun onNext(details: MutableList<SkuDetailBean>?) {
        val detail = details?.firstOrNull { it.sku == data.sku() }
        if (detail == null) {
            onError(null)
            return
        }
        detail.purchaseType = payType
        purchaseView.showPurchaseView(data, detail, object : Observer<String> {
            override fun onCompleted() {}

            override fun onError(e: Throwable?) {
                observer?.onError(e)
            }

            override fun onNext(result: String?) {
                if (!data.isDirectPay()) {
                    PurchaseManager.addRewardPaid(OwnPurchaseBean(detail.sku ?: "", data.getModuleIdList()))
                }
                observer?.onNext(result)
            }
        })
    }
}
