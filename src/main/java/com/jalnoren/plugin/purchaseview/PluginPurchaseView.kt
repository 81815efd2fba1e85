/*
 * Registers under the name PurchaseView and serves as its own PurchaseView implementation, which
 * getModuleImpl returns. showPurchaseView does nothing but start PurchaseChooseActivity with the
 * pay data, the SKU details and the observer.
 */
package com.jalnoren.plugin.purchaseview

import android.content.Context
import com.jalnoren.base.AppModule
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.managers.paymethod.PayMethodData
import com.jalnoren.plugin.purchaseview.activity.PurchaseChooseActivity
import com.jalnoren.plugins.interfaces.PurchaseView
import rx.Observer

/**
 * The "PurchaseView" module: the reward-video-or-buy dialog that GamePay shows before a purchase.
 */
class PluginPurchaseView(context: Context) : AppModule<PurchaseView>(context), PurchaseView {

    override fun getModuleName(): String = "PurchaseView"

    override fun desc(): String = "激励视频或购买选择弹窗"

    override fun getModuleImpl(): PurchaseView = this

    override fun showPurchaseView(data: PayMethodData, skuDetail: SkuDetailBean, observer: Observer<String>) {
        PurchaseChooseActivity.start(data, skuDetail, observer)
    }
}
