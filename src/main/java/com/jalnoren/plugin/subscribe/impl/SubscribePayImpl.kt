/*
 * Wraps a billing client holder behind ISubscribePay for Google subscriptions. It queries owned
 * purchases to decide eligibility, to report restore results and to attach an existing
 * subscription to a new purchase. It also queries SKU details and picks one offer per SKU, then
 * launches purchases. Each public entry point stores its caller's callback and clears that flow's
 * running flag. The asynchronous observers then report through postPayOnce, postRestoreOnce or
 * postSkuDetailOnce, which set the flag and post to the UI thread, so only the first result after
 * each call reaches the callback. releasePurchasesService nulls the stored callbacks and releases
 * the billing holder.
 */
package com.jalnoren.plugin.subscribe.impl

import android.app.Activity
import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.bean.PricingPhasesBean
import com.jalnoren.bean.PurchaseBean
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.helper.BBPayHelper
import com.jalnoren.managers.ModulePurchaseManager
import com.jalnoren.managers.paymethod.PayMethod
import com.jalnoren.plugin.subscribe.R
import com.jalnoren.plugins.helper.AccountHelper
import com.jalnoren.plugins.pao.BillingClientHolder
import com.jalnoren.utils.AppUtils
import com.jalnoren.utils.DebugLog
import com.jalnoren.utils.SubscribeSkuChecker
import com.ralbetec.android.account.ordercenter.bean.VipPackageInfoBean
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.subscribe.api.ISubscribePay
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribePayStatus
import com.ralbetec.jalnoren.subscribe.bean.SubscribePayBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeProductGoogleBean
import com.ralbetec.jalnoren.utils.HandlerUtil
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import rx.Observer

/**
 * Google 订阅支付接口实现。
 * 内部管理多次回调去重与线程切换，确保外部回调只在主线程触发一次。
 */
class SubscribePayImpl : ISubscribePay {

    /**
     * Set to true by postRestoreOnce and reset only by onRestorePurchases; while it is true, every
     * further restore result is dropped.
     */
    private var restoreRunning = false
    /**
     * Same rule for purchases: postPayOnce sets it and only onPay clears it.
     */
    private var payRunning = false
    /**
     * Same rule for SKU detail queries: postSkuDetailOnce sets it and only getSkuDetail clears it.
     */
    private var skuRunning = false
    /**
     * Read when the posted block runs, not when it is queued, so the result goes to whatever
     * callback is stored at delivery time; releasePurchasesService sets it to null.
     */
    private var payCallback: ((SubscribePayStatus, String?) -> Unit)? = null
    /**
     * Used by every restore outcome except success, which calls the callback captured by
     * RestorePurchasesObserver instead.
     */
    private var restoreCallback: ((SubscribePayStatus, String?) -> Unit)? = null
    private var skuDetailCallback: ((SubscribePayStatus, MutableList<SubscribeProductGoogleBean>?) -> Unit)? = null


    /**
     * The check and set happen on the calling thread before posting, so a second result that
     * arrives before the first posted block runs is still dropped.
     */
    private fun postRestoreOnce(function: () -> Unit) {
        if (restoreRunning) return
        restoreRunning = true
        HandlerUtil.runOnUiThread {
            function()
        }
    }

    private fun postPayOnce(function: () -> Unit) {
        if (payRunning) return
        payRunning = true
        HandlerUtil.runOnUiThread {
            function()
        }
    }

    private fun postSkuDetailOnce(function: () -> Unit) {
        if (skuRunning) return
        skuRunning = true
        HandlerUtil.runOnUiThread {
            function()
        }
    }

    /**
     * 检测用户是够具有购买资格或优惠资格（是否订阅过） 异步返回状态
     * @param activity 当前Activity
     * @param payBean 支付请求参数
     * @return SubscribePayStatus
     */
    override suspend fun canPay(
        activity: Activity,
        payBean: SubscribePayBean
    ): SubscribePayStatus {
        // Suspends canPay until HaveSubscribedObserver resumes the continuation; activity and
        // payBean are not read.
        return suspendCoroutine { continuation ->
            BillingClientHolder.queryPurchases(HaveSubscribedObserver(continuation))
        }
    }

    /**
     * 获取订阅或订单SKU相关价格信息
     * @param packages 产品包列表
     * @param result 异步返回订阅产品SKU信息列表
     */
    override fun getSkuDetail(
        packages: List<VipPackageInfoBean>,
        result: (status: SubscribePayStatus, skuDetails: MutableList<SubscribeProductGoogleBean>?) -> Unit
    ) {
        // Reset before the query starts so the first result of this call can pass
        // postSkuDetailOnce.
        skuRunning = false
        skuDetailCallback = result
        // Maps each SKU to its package tag wrapped in commas; if two packages share a SKU, the
        // later tag overwrites the earlier one.
        val packageTagArr = mutableMapOf<String, String>()
        val purchaseBeans = mutableListOf<PurchaseBean>()
        packages.forEach { vipPackageInfoBean ->
            val sku = vipPackageInfoBean.apple_ProductID
            val packageTag = vipPackageInfoBean.packageTag
            DebugLog.logErrorWithTag(
                "SubscribeLog", "超级vip套餐：sku:$sku packageTag:$packageTag"
            )
            // The !! throws if a package has a null tag. Wrapping lets matching test ",tag,":
            // "a,b" becomes ",a,b,", while ",a," stays unchanged.
            val packageTagPrefix = if (!packageTag!!.startsWith(",")) "," else ""
            val packageTagSuffix = if (packageTag.endsWith(",")) "" else ","
            packageTagArr[sku] = "$packageTagPrefix$packageTag$packageTagSuffix"
            // Every package becomes a subscription-type request; duplicate SKUs are not removed
            // here.
            val purchaseBean = PurchaseBean.createSubs(sku)
            purchaseBeans.add(purchaseBean)
        }
        // Results arrive through onError or onNext; onCompleted does nothing, so a query that only
        // completes never reaches the callback.
        BillingClientHolder.querySkuDetails(purchaseBeans, object : Observer<MutableList<SkuDetailBean>> {
            override fun onCompleted() {}

            override fun onError(e: Throwable?) {
                // A failed query reports FAIL with a null list.
                postSkuDetailOnce {
                    skuDetailCallback?.invoke(SubscribePayStatus.FAIL, null)
                }
            }

            override fun onNext(skuDetails: MutableList<SkuDetailBean>?) {
                val data = mutableListOf<SubscribeProductGoogleBean>()
                // 根据SKU分组，一个SKU可能有多个不同来源的优惠
                val skuMap = mutableMapOf<String, MutableList<SkuDetailBean>>()
                // Groups details by SKU so that each SKU yields at most one product below.
                skuDetails?.forEach { skuDetailBean ->
                    // 相同SKU分组到一起
                    val sku = skuDetailBean.sku
                    val skuList = skuMap[sku] ?: mutableListOf()
                    skuList.add(skuDetailBean)
                    skuMap[sku ?: ""] = skuList
                }
                // mutableMapOf keeps insertion order, so products come out in the order their SKUs
                // first appeared in the details.
                skuMap.keys.forEach { sku ->
                    // 每个SKU只取一个套餐，匹配到后即跳出循环
                    val skuDetailList = skuMap[sku]
                    val packageTag = packageTagArr[sku]
                    // return@foreach1 leaves the whole forEachIndexed, so at most one product is
                    // added per SKU.
                    run foreach1@{
                        skuDetailList?.forEachIndexed { index, skuDetailBean ->
                            // 匹配传进来的优惠标签
                            val offerTags = skuDetailBean.offerTags
                            // Holds the first offer tag whose comma-wrapped form occurs in the
                            // package tag. For example, ",promo,basic," matches the tag "promo"
                            // but not "pro".
                            var matchedTag: String? = null
                            if (packageTag != null) {
                                run foreach2@{
                                    offerTags?.forEach {
                                        if (packageTag.contains(",$it,")) {
                                            matchedTag = it
                                            return@foreach2
                                        }
                                    }
                                }
                            }
                            // Priority is checked detail by detail in list order. A detail that
                            // matches or carries "basic" wins as soon as it is reached, so an
                            // earlier "basic" detail beats a later detail that matches the package
                            // tag.
                            if (matchedTag != null) {
                                DebugLog.logErrorWithTag(
                                    "SubscribeLog",
                                    "匹配到后台配置的google套餐：sku:$sku offerTag:$matchedTag"
                                )
                                data.add(skuDetailBean.toProductBean())
                                return@foreach1
                            }
                            // 找不到则找到basic这个优惠
                            if (offerTags?.contains("basic") == true) {
                                DebugLog.logErrorWithTag(
                                    "SubscribeLog",
                                    "匹配到基础的google套餐：sku:$sku offerTag:basic"
                                )
                                data.add(skuDetailBean.toProductBean())
                                return@foreach1
                            }
                            // 如果都找不到，则找默认的，默认是第一个
                            if (index == skuDetailList.size - 1) {
                                DebugLog.logErrorWithTag(
                                    "SubscribeLog",
                                    "匹配到第一个google套餐：sku:$sku offerTag:basic"
                                )
                                data.add(skuDetailList[0].toProductBean())
                            }
                        }
                    }
                }
                // SUCCESS is sent even when data is empty, for example when the query returned no
                // details.
                postSkuDetailOnce {
                    skuDetailCallback?.invoke(SubscribePayStatus.SUCCESS, data)
                }
            }

            // Keeps only the first and last pricing phases. A single phase fills both slots; a
            // null or empty list leaves both null.
            private fun SkuDetailBean.toProductBean(): SubscribeProductGoogleBean {
                val phases = pricingPhases
                val firstPhase: PricingPhasesBean?
                val lastPhase: PricingPhasesBean?
                if (!phases.isNullOrEmpty()) {
                    firstPhase = phases[0]
                    lastPhase = phases[phases.lastIndex]
                } else {
                    lastPhase = null
                    firstPhase = null
                }
                return SubscribeProductGoogleBean(
                    id,
                    sku,
                    name,
                    desc,
                    offerTags,
                    firstPhase?.let {
                        SubscribeProductGoogleBean.PricingPhasesBean(
                            it.price, it.priceTag, it.priceAmountMicros, it.billingCycleCount, it.billingPeriod
                        )
                    },
                    lastPhase?.let {
                        SubscribeProductGoogleBean.PricingPhasesBean(
                            it.price, it.priceTag, it.priceAmountMicros, it.billingCycleCount, it.billingPeriod
                        )
                    },
                    moduleIDList
                )
            }
        })
    }

    /**
     * True if either the account data reports membership or BBPayHelper reports a subscription
     * VIP.
     */
    override fun isSubscribe(): Boolean {
        return AccountManager.getData().isMembers() || BBPayHelper.isSubscribeVip()
    }

    override fun isSubscribeSku(sku: String): Boolean {
        return SubscribeSkuChecker.isSubscribeSku(sku)
    }


    /**
     * 对选中的订阅Sku进行支付调用购买接口
     * @param activity 当前Activity
     * @param payBean 商品对象
     * @param result 异步返回状态
     */
    override fun onPay(
        activity: Activity,
        payBean: SubscribePayBean,
        result: (status: SubscribePayStatus, message: String?) -> Unit
    ) {
        LogUtil.d("SubscribeLog", "onPay")
        // The flag and callback must be set before queryPurchases, because the observer may report
        // before this method returns.
        payRunning = false
        payCallback = result
        // 先查询已拥有的购买项，再发起购买
        BillingClientHolder.queryPurchases(PayAfterQueryObserver(payBean, this))
    }

    /**
     * 恢复购买：查询已购买的订阅项目
     */
    override fun onRestorePurchases(
        hasAccount: Boolean,
        activity: Activity,
        result: (status: SubscribePayStatus, message: String?) -> Unit
    ) {
        // Reset before the query. The callback is also handed to the observer, which uses it
        // directly only on success.
        restoreRunning = false
        restoreCallback = result
        BillingClientHolder.queryPurchases(
            RestorePurchasesObserver(
                hasAccount,
                activity,
                this,
                result
            )
        )
    }

    /**
     * 查询已购买项目的SKU列表，通过 Observer 回调
     */
    override fun queryPurchasesAsync(observer: Observer<MutableList<String>>?) {
        LogUtil.d("CX_TEST", "queryPurchasesAsync")
        // Turns each owned purchase into its SKU for the caller's observer, which may be null.
        BillingClientHolder.queryPurchases(OwnedSkuListObserver(observer))
    }

    /**
     * 底层停止服务
     */
    override fun releasePurchasesService() {
        // A posted pay or SKU result, or a non-success restore result, that runs after this finds
        // a null callback and does nothing. The running flags are left unchanged.
        skuDetailCallback = null
        payCallback = null
        restoreCallback = null
        BillingClientHolder.release()
    }

    /**
     * 如果查询出错或者没有查到已订阅SKU，则正常拉起购买
     */
    private class PayAfterQueryObserver(
        private val payBean: SubscribePayBean,
        private val subscribePayImpl: SubscribePayImpl
    ) : Observer<MutableList<OwnPurchaseBean>> {
        /**
         * Nothing happens on completion; a purchase is started only from onError or onNext.
         */
        override fun onCompleted() {
        }

        /**
         * A failed ownership query still launches a plain purchase without replacement data.
         */
        override fun onError(e: Throwable?) {
            doPay(payBean, subscribePayImpl)
        }

        /**
         * The first owned purchase whose SKU SubscribeSkuChecker accepts is passed to doPay with
         * its token. If there is none, or the list is null or empty, a plain purchase is launched.
         */
        override fun onNext(data: MutableList<OwnPurchaseBean>?) {
            LogUtil.d("SubscribeLog", "onNext")
            if (data.isNullOrEmpty()) {
                doPay(payBean, subscribePayImpl)
            } else {
                val bean = data.find {
                    SubscribeSkuChecker.isSubscribeSku(it.sku)
                }
                if (bean != null) {
                    LogUtil.d("SubscribeLog", "isSubScribeSku")
                    doPay(payBean, subscribePayImpl, bean.sku, bean.purchaseToken)
                } else {
                    LogUtil.d("SubscribeLog", "isSubScribeSku2222")
                    doPay(payBean, subscribePayImpl)
                }
            }
        }
    }

    /**
     * In both onNext and onError, a caller without an account first triggers findAccount with the
     * activity, then the result is reported.
     */
    private class RestorePurchasesObserver(
        val hasAccount: Boolean,
        private val activity: Activity,
        private val subscribePayImpl: SubscribePayImpl,
        private val callback: (status: SubscribePayStatus, message: String?) -> Unit
    ) : Observer<MutableList<OwnPurchaseBean>> {
        override fun onCompleted() {
        }

        override fun onError(e: Throwable?) {
            if (!hasAccount) {
                AccountHelper.getImplementation().findAccount(activity, null)
            }
            val message = e?.message
            // Error message "2" maps to CANCEL, "3" to NO_CONNECTED, and anything else, including
            // a null message, to FAIL, as in doPay's error handler.
            if ("2" == message) {
                // 用户取消购买
                subscribePayImpl.postRestoreOnce {
                    notifyRestoreCancel(subscribePayImpl)
                }
            } else if ("3" == message) {
                // 调用google支付服务失败
                subscribePayImpl.postRestoreOnce {
                    notifyRestoreNoConnection(subscribePayImpl)
                }
            } else {
                subscribePayImpl.postRestoreOnce {
                    notifyRestoreFail(subscribePayImpl)
                }
            }

        }

        override fun onNext(purchases: MutableList<OwnPurchaseBean>?) {
            if (!hasAccount) {
                AccountHelper.getImplementation().findAccount(activity, null)
            }
            // A recognized subscription SKU gives SUCCESS. An empty list and a list without such a
            // SKU both give FAIL with the same not-found message.
            if (!purchases.isNullOrEmpty()) {
                val bean = purchases.find {
                    SubscribeSkuChecker.isSubscribeSku(it.sku)
                }
                if (bean != null) {
                    DebugLog.logErrorWithTag(
                        "SubscribeLog",
                        "恢复购买套餐：sku:${bean.sku}"
                    )
                    subscribePayImpl.postRestoreOnce {
                        notifyRestoreSuccess(callback)
                    }
                } else {
                    subscribePayImpl.postRestoreOnce {
                        notifyRestoreNotFoundEmpty(subscribePayImpl)
                    }
                }
            } else {
                subscribePayImpl.postRestoreOnce {
                    notifyRestoreNotFound(subscribePayImpl)
                }
            }

        }

        private fun notifyRestoreCancel(subscribePayImpl: SubscribePayImpl) {
            subscribePayImpl.restoreCallback?.invoke(
                SubscribePayStatus.CANCEL, null
            )
        }

        /**
         * Uses the callback captured when the observer was built rather than restoreCallback, so
         * it still fires after releasePurchasesService clears that field.
         */
        private fun notifyRestoreSuccess(callback: (status: SubscribePayStatus, message: String?) -> Unit) {
            callback(SubscribePayStatus.SUCCESS, null)
        }

        private fun notifyRestoreFail(subscribePayImpl: SubscribePayImpl) {
            subscribePayImpl.restoreCallback?.invoke(
                SubscribePayStatus.FAIL, null
            )
        }

        private fun notifyRestoreNotFound(subscribePayImpl: SubscribePayImpl) {
            subscribePayImpl.restoreCallback?.invoke(
                SubscribePayStatus.FAIL,
                AppUtils.getString(R.string.subs_information_no_found)
            )
        }

        /**
         * Produces the same status and message as notifyRestoreNotFound; the two differ only in
         * which case calls them.
         */
        private fun notifyRestoreNotFoundEmpty(subscribePayImpl: SubscribePayImpl) {
            subscribePayImpl.restoreCallback?.invoke(
                SubscribePayStatus.FAIL,
                AppUtils.getString(R.string.subs_information_no_found)
            )
        }

        private fun notifyRestoreNoConnection(subscribePayImpl: SubscribePayImpl) {
            subscribePayImpl.restoreCallback?.invoke(
                SubscribePayStatus.NO_CONNECTED, null
            )
        }
    }

    /**
     * Forwards all three events to the optional observer. A null or empty purchase list becomes an
     * empty SKU list, never null.
     */
    private class OwnedSkuListObserver(private val observer: Observer<MutableList<String>>?) :
        Observer<MutableList<OwnPurchaseBean>> {
        override fun onCompleted() {
            observer?.onCompleted()
        }

        override fun onError(e: Throwable?) {
            observer?.onError(e)
        }

        override fun onNext(purchases: MutableList<OwnPurchaseBean>?) {
            val skuList = mutableListOf<String>()
            if (!purchases.isNullOrEmpty()) {
                skuList.addAll(purchases.map {
                    it.sku
                })
            }
            observer?.onNext(skuList)
        }
    }

    /**
     * Errors and empty lists resume with SUCCESS, so payment is allowed; only an owned
     * "gp_play_pass" SKU yields HAVE_SUBSCRIBED.
     */
    private class HaveSubscribedObserver(private val continuation: Continuation<SubscribePayStatus>) :
        Observer<MutableList<OwnPurchaseBean>> {
        override fun onCompleted() {
        }

        override fun onError(e: Throwable?) {
            continuation.resume(SubscribePayStatus.SUCCESS)
        }

        override fun onNext(purchases: MutableList<OwnPurchaseBean>?) {
            if (purchases.isNullOrEmpty()) {
                continuation.resume(SubscribePayStatus.SUCCESS)
            } else {
                val result = purchases.find {
                    "gp_play_pass" == it.sku
                }
                continuation.resume(
                    if (result != null)
                        SubscribePayStatus.HAVE_SUBSCRIBED
                    else
                        SubscribePayStatus.SUCCESS
                )
            }
        }
    }

    companion object {

        /**
         * Private to the companion but reachable from the nested observers. It builds a PayMethod
         * and routes the purchase outcome through postPayOnce.
         */
        private fun doPay(
            payBean: SubscribePayBean,
            subscribePayImpl: SubscribePayImpl,
            ownedSku: String? = null,
            purchaseToken: String? = null
        ) {
            // A null SKU is passed on as an empty string.
            val payMethod = PayMethod.forSku(payBean.sku ?: "")
            // Copies the offer tags into a new list; null tags give an empty list.
            val payTags = mutableListOf<String>()
            payBean.offerTags?.forEach {
                payTags.add(it)
            }
            payMethod.setMode(2)
            payMethod.setOfferTags(payTags)
            // 已拥有订阅时带上原SKU和购买凭证
            if (ownedSku != null && purchaseToken != null) {
                payMethod.setExtra(ownedSku, purchaseToken)
            }

            LogUtil.d("SubscribeLog", "doPay22222")
            BillingClientHolder.pay(payMethod, object : Observer<String> {
                private fun handleFail(subscribePayImpl: SubscribePayImpl) {
                    subscribePayImpl.payCallback?.invoke(
                        SubscribePayStatus.FAIL, null
                    )
                }

                private fun handleAlreadySubscribed(subscribePayImpl: SubscribePayImpl) {
                    subscribePayImpl.payCallback?.invoke(
                        SubscribePayStatus.FAIL, AppUtils.getString(R.string.subs_is_already)
                    )
                }

                private fun handleSuccess(subscribePayImpl: SubscribePayImpl) {
                    subscribePayImpl.payCallback?.invoke(
                        SubscribePayStatus.SUCCESS, null
                    )
                }

                private fun handleNoConnection(subscribePayImpl: SubscribePayImpl) {
                    subscribePayImpl.payCallback?.invoke(
                        SubscribePayStatus.NO_CONNECTED, null
                    )
                }

                private fun handleCancel(subscribePayImpl: SubscribePayImpl) {
                    subscribePayImpl.payCallback?.invoke(
                        SubscribePayStatus.CANCEL, null
                    )
                }

                override fun onCompleted() {

                }

                // Error mapping: "2" means cancel, "3" means no connection, and anything else,
                // including a null message, means FAIL.
                override fun onError(e: Throwable?) {
                    val message = e?.message
                    if ("2" == message) {
                        // 用户取消购买
                        subscribePayImpl.postPayOnce {
                            handleCancel(subscribePayImpl)
                        }
                    } else if ("3" == message) {
                        // 调用google支付服务失败
                        subscribePayImpl.postPayOnce {
                            handleNoConnection(subscribePayImpl)
                        }
                    } else {
                        subscribePayImpl.postPayOnce {
                            handleFail(subscribePayImpl)
                        }
                    }

                }

                // The value "2" is reported as FAIL with the already-subscribed message. Any other
                // value, including null, counts as success.
                override fun onNext(ordId: String?) {
                    //订阅项目不允许重复购买
                    if ("2" == ordId) {
                        subscribePayImpl.postPayOnce {
                            handleAlreadySubscribed(subscribePayImpl)
                        }
                    } else {
                        // Runs right away on the calling thread, before the posted callback, and
                        // also runs when postPayOnce drops the result because the flag is already
                        // set.
                        ModulePurchaseManager.onPurchaseSuccess()
                        subscribePayImpl.postPayOnce {
                            handleSuccess(subscribePayImpl)
                        }
                    }
                }

            }, false, false)
        }
    }


}
