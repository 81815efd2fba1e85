/*
 * Exposes the game in-app purchase component as a PayPlugin that is its own implementation and
 * holds no state. Every payment call is forwarded to a singleton manager: creating pay methods,
 * paying and querying purchases go to PurchaseManager, and SKU detail lookups go to
 * InAppGoodsManager. After SDK init it registers a config callback that records an analytics event
 * carrying the current payment type.
 */
package com.jalnoren.plugin.gamepay

import android.content.Context
import com.jalnoren.base.AppModule
import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.managers.ModulePurchaseManager
import com.jalnoren.managers.paymethod.PayMethod
import com.jalnoren.plugin.gamepay.manager.InAppGoodsManager
import com.jalnoren.plugin.gamepay.manager.PurchaseManager
import com.jalnoren.plugins.interfaces.PayPlugin
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import rx.Observer

class PluginGamePay(context: Context) : AppModule<PayPlugin>(context), PayPlugin {

    /**
     * The module and its implementation are the same object, since this class implements PayPlugin
     * directly.
     */
    override fun getModuleImpl(): PayPlugin {
        return this
    }

    /**
     * Returns null unless a cached SKU detail is bound to exactly this one module id.
     */
    override fun createPayMethodData(id: String): PayMethod? {
        return PurchaseManager.createPayMethod(id)
    }

    override fun pay(data: PayMethod, observer: Observer<String>?) {
        PurchaseManager.pay(data, observer)
    }

    override fun getModuleName(): String {
        return "GamePay"
    }

    override fun desc(): String {
        return "游戏内购支持组件"
    }

    override fun afterSDKInit() {
        super.afterSDKInit()
        // The event is recorded only when the config request succeeds. The payment type is read
        // when the callback runs, not when it is registered.
        ConfigManager.getInstance().addRequestCallback { success ->
            if (success) {
                // 配置请求成功后记录当前支付方式
                AnalysisManager.recordEvent("Z07F9C15F_C1C0_150D_1852_71C662018F61", ModulePurchaseManager.paymentEventValue(ModulePurchaseManager.payType()))
            }
        }
    }

    /**
     * Answers synchronously from locally held records merged with cached channel purchases; the
     * async variant below asks the billing channel instead.
     */
    override fun queryPurchases(): MutableList<OwnPurchaseBean> {
        return PurchaseManager.queryPurchases()
    }

    override fun queryPurchasesAsync(observer: Observer<MutableList<OwnPurchaseBean>>?) {
        PurchaseManager.queryChannelPurchases(observer)
    }

    override fun getSkuDetails(skuList: MutableList<String>?, observer: Observer<MutableList<SkuDetailBean>>?) {
        InAppGoodsManager.fetchSkuDetails(skuList, observer)
    }

}
