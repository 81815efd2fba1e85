/*
 * Abstracts a subscription billing service that queries owned purchases, checks subscription
 * state, loads store product details for VIP packages, pays, restores purchases and releases the
 * service. Results arrive through an rx Observer, through callbacks carrying a SubscribePayStatus,
 * or as the return value of a suspend call. Because canPay is a suspend function, it must be
 * called from a coroutine.
 */
package com.ralbetec.jalnoren.subscribe.api

import android.app.Activity
import com.ralbetec.android.account.ordercenter.bean.VipPackageInfoBean
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribePayStatus
import com.ralbetec.jalnoren.subscribe.bean.SubscribePayBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeProductGoogleBean
import rx.Observer

interface ISubscribePay {

    /**
     * 查询已订阅状态
     */
    fun queryPurchasesAsync(observer: Observer<MutableList<String>>?)
    /**
     * 是否已订阅
     */
    fun isSubscribe(): Boolean
    /**
     * 查询sku已订阅状态
     */
    fun isSubscribeSku(sku: String): Boolean
    /**
     * 获取sku信息
     */
    fun getSkuDetail(vipPackages: List<VipPackageInfoBean>, callback: (status: SubscribePayStatus, skuGoogleData: MutableList<SubscribeProductGoogleBean>?) -> Unit)
    /**
     * 支付之前检查支付
     * */
    suspend fun canPay(activity: Activity, bean: SubscribePayBean): SubscribePayStatus
    /**
     * 支付
     */
    fun onPay(activity: Activity, bean: SubscribePayBean, callback: (status: SubscribePayStatus, msg: String?) -> Unit)
    /**
     * 恢复购买
     */
    fun onRestorePurchases(invokeByApp : Boolean = false, activity: Activity, callback: (status: SubscribePayStatus, msg: String?) -> Unit)
    /**
     * 释放支付服务
     */
    fun releasePurchasesService()
}
