/*
 * Wraps one Google Play BillingClient for the app's store purchases. Every store call goes through
 * withClient, which creates the client through newClient on first need, connects once and queues
 * requests until the connection settles. Purchase queries and payment results replace a cached
 * owned-purchase list kept as JSON in preferences, and the entitlement checks read only that
 * cache. Product details are cached by ID after each query; pay needs them before it launches the
 * billing flow, and onPurchasesUpdated answers the pending payment observer and then acknowledges
 * or consumes the purchase.
 */
package com.jalnoren.plugins.pao

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.gson.reflect.TypeToken
import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.bean.PricingPhasesBean
import com.jalnoren.bean.PurchaseBean
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.managers.JalnorenPayManager.PurchaseResult
import com.jalnoren.managers.paymethod.PayMethod
import com.jalnoren.utils.PreferenceUtil
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.overseas.account.base.bean.PurchasedBean
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import rx.Observer

/**
 * Holds the Google Play billing client: store purchases and the entitlements they give, product
 * prices, and payment. Errors carry "2" for a cancel, "3" when the billing service can't be
 * reached, "1" otherwise; a payment answers a [PurchaseResult] code.
 */
object BillingClientHolder : PurchasesUpdatedListener {
    /**
     * Preference keys under which savePurchases mirrors each entitlement as a boolean after every
     * save.
     */
    const val NO_AD_KEY = "PLUGIN_GOOGLEPLAYNB0_NOAD"
    const val UNLOCK_ALL_KEY = "plugin_google_purchases_unlock_all"
    const val PLAY_PASS_KEY = "plugin_google_purchases_play_pass"
    const val SUBSCRIBE_VIP_KEY = "plugin_google_purchases_subscribe_vip"
    /**
     * Preference key of the owned-purchase list as JSON, loaded lazily by cachedPurchases.
     */
    private const val PURCHASES_KEY = "BILLING_OWN_PURCHASES"

    /**
     * Play Pass counts only for isPlayPass; subscription() leaves it out, so it never makes
     * isSubscribed true.
     */
    const val PLAY_PASS_SKU = "gp_play_pass"
    private const val NO_AD_7DAYS_SKU = "remove_ads_7days"
    /**
     * Either no-ad product grants the no-ad entitlement, the 7-day one only until isExpired says
     * otherwise.
     */
    private val NO_AD_SKUS = setOf("remove_ads", NO_AD_7DAYS_SKU)
    private val UNLOCK_ALL_SKUS = setOf("unlock_all", "unlock_all2", "unlock_all3")

    /** The client in use; created on first need. */
    @JvmField
    var client: BillingClient? = null

    /** Creates the client: the device's store, or the stand-in that a host without one hands here. */
    @JvmField
    var newClient: (PurchasesUpdatedListener) -> BillingClient = {
        BillingClient.newBuilder(BBHelper.getContext()).setListener(it)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build()
    }

    /**
     * True while a connection attempt is pending; read and written under the waiting lock, so
     * concurrent requests start at most one attempt.
     */
    private var connecting = false
    /**
     * Requests awaiting the connection, each a block to run with the client and a failure callback
     * taking an error code.
     */
    private val waiting = mutableListOf<Pair<(BillingClient) -> Unit, (String) -> Unit>>()

    /**
     * Raw store details by product ID; pay needs an entry to launch the billing flow.
     */
    private val details = ConcurrentHashMap<String, ProductDetails>()
    /**
     * Converted beans by product ID: one for an in-app product, one per offer for a subscription;
     * entries are only ever added or replaced.
     */
    private val skuDetails = ConcurrentHashMap<String, MutableList<SkuDetailBean>>()
    /**
     * Null until loaded from preferences or set by savePurchases; guarded by this object's lock.
     */
    private var purchases: MutableList<OwnPurchaseBean>? = null
    private var receipts: List<Purchase> = emptyList()

    /**
     * Observer of the payment awaiting onPurchasesUpdated; a second pay before the answer replaces
     * it.
     */
    private var payObserver: Observer<String>? = null
    /**
     * Set by the latest pay to reach the launch step, and read by settle for every purchase
     * reported afterwards.
     */
    private var consumeAfterPay = false

    // ---- entitlements ----

    fun isNoAdPurchased(): Boolean = owned().any { it.sku in NO_AD_SKUS && !isExpired(it) }

    fun isAllowed(): Boolean = isNoAdPurchased()

    fun isUnlockAll(): Boolean = owned().any { it.sku in UNLOCK_ALL_SKUS }

    fun isPlayPass(): Boolean = owned().any { it.sku == PLAY_PASS_SKU }

    fun isPassMember(): Boolean = isPlayPass()

    /**
     * Any owned subscription other than Play Pass counts; auto-renew is not checked.
     */
    fun isSubscribed(): Boolean = subscription() != null

    /** The owned store subscription (Play Pass aside), or null. */
    fun subscription(): OwnPurchaseBean? = owned().firstOrNull { it.productType == 2 && it.sku != PLAY_PASS_SKU }

    fun isSubscribeVip(): Boolean = isSubscribed()

    /** Unlock-all products count as VIP when the account holds them. */
    fun isVipSku(sku: String): Boolean = sku in UNLOCK_ALL_SKUS

    /** Play Pass members use the app without an account. */
    fun isAccountHidden(): Boolean = isPlayPass()

    /** The 7-day no-ad product lasts 7 days from its purchase. */
    private fun isExpired(bean: OwnPurchaseBean): Boolean {
        if (bean.sku != NO_AD_7DAYS_SKU) return false
        // A 7-day product without a purchase time counts as expired.
        val time = bean.purchaseTime ?: return true
        // Example: bought 6 days ago it is still active; from 604,800,000 ms (7 days) after
        // purchaseTime it is expired.
        return System.currentTimeMillis() - time >= TimeUnit.DAYS.toMillis(7)
    }

    /**
     * cachedPurchases hands back a copy, so entitlement checks never see or change the cache
     * itself.
     */
    private fun owned(): List<OwnPurchaseBean> = cachedPurchases() ?: emptyList()

    /** The owned purchases last answered by the store, kept across starts. */
    @Synchronized
    fun cachedPurchases(): MutableList<OwnPurchaseBean>? {
        // Loads from preferences on first need; an absent or empty stored value leaves it null, so
        // later calls try again.
        if (purchases == null) {
            val json = PreferenceUtil.getString(PURCHASES_KEY, null)
            if (!json.isNullOrEmpty()) {
                purchases = JsonUtil.fromJson(json, object : TypeToken<MutableList<OwnPurchaseBean>>() {}.type)
            }
        }
        // A copy, so callers may change the list freely; null when nothing was ever stored or
        // saved.
        return purchases?.toMutableList()
    }

    @Synchronized
    private fun savePurchases(list: List<OwnPurchaseBean>) {
        purchases = list.toMutableList()
        PreferenceUtil.putString(PURCHASES_KEY, JsonUtil.toJson(list))
        // The booleans are computed from the list just stored; isNoAdPurchased and the others
        // re-enter this same lock through cachedPurchases.
        PreferenceUtil.putBoolean(NO_AD_KEY, isNoAdPurchased())
        PreferenceUtil.putBoolean(UNLOCK_ALL_KEY, isUnlockAll())
        PreferenceUtil.putBoolean(PLAY_PASS_KEY, isPlayPass())
        PreferenceUtil.putBoolean(SUBSCRIBE_VIP_KEY, isSubscribed())
    }

    // ---- connection ----

    private fun withClient(onFail: (String) -> Unit, block: (BillingClient) -> Unit) {
        // The client is made on first need with this object as its purchase listener, so payment
        // results reach onPurchasesUpdated.
        val c = client ?: newClient(this).also { client = it }
        if (c.isReady) {
            block(c)
            return
        }
        synchronized(waiting) {
            // Every request is queued first; only the first one while no attempt is pending starts
            // the connection, and the rest wait for its outcome.
            waiting.add(block to onFail)
            if (connecting) return
            connecting = true
        }
        c.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                val tasks = takeWaiting()
                val ok = result.responseCode == BillingResponseCode.OK
                // On success each block gets the client; on failure each failure callback gets the
                // mapped code, e.g. BILLING_UNAVAILABLE gives "3".
                tasks.forEach { if (ok) it.first(c) else it.second(errorCode(result.responseCode)) }
            }

            /** The requests still waiting fail; the next one connects again. */
            override fun onBillingServiceDisconnected() {
                takeWaiting().forEach { it.second("3") }
            }
        })
    }

    private fun takeWaiting() = synchronized(waiting) {
        // Clearing the flag lets the next request after a finished or lost attempt start a new
        // connection.
        connecting = false
        waiting.toList().also { waiting.clear() }
    }

    /**
     * Any code not listed, e.g. DEVELOPER_ERROR or ITEM_UNAVAILABLE, falls to "1".
     */
    private fun errorCode(responseCode: Int): String = when (responseCode) {
        BillingResponseCode.USER_CANCELED -> "2"
        BillingResponseCode.SERVICE_DISCONNECTED, BillingResponseCode.SERVICE_UNAVAILABLE,
        BillingResponseCode.BILLING_UNAVAILABLE, BillingResponseCode.NETWORK_ERROR -> "3"
        else -> "1"
    }

    /** A payment waits for the store's answer. */
    fun isPaying(): Boolean = payObserver != null

    fun release() {
        // Drops the client after ending it, so the next request builds a new one through
        // newClient.
        client?.endConnection()
        client = null
        // A pending payment's observer and all queued requests are dropped without an answer.
        payObserver = null
        synchronized(waiting) {
            connecting = false
            waiting.clear()
        }
    }

    // ---- purchases ----

    /** Asks the store for the owned in-app products and subscriptions; updates the entitlements. */
    fun queryPurchases(observer: Observer<MutableList<OwnPurchaseBean>>?) {
        // Queries in-app purchases, then subscriptions; an error in either goes to the observer
        // and ends the chain with the cache unchanged.
        withClient({ observer?.onError(Throwable(it)) }) { c ->
            queryType(c, ProductType.INAPP, observer) { inApp ->
                queryType(c, ProductType.SUBS, observer) { subs ->
                    receipts = inApp + subs
                    // Each receipt gives one bean per product, marked a subscription when it came
                    // from the SUBS query.
                    val list = receipts.flatMap { toOwn(it, subs.contains(it)) }
                    // The cache is replaced whole, so products the store no longer reports lose
                    // their entitlement.
                    savePurchases(list)
                    observer?.onNext(list.toMutableList())
                }
            }
        }
    }

    private fun queryType(c: BillingClient, type: String, observer: Observer<*>?, next: (List<Purchase>) -> Unit) {
        c.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build()) { result, list ->
            if (result.responseCode == BillingResponseCode.OK) {
                // Only PURCHASED entries pass, so pending purchases grant nothing.
                next(list.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED })
            } else {
                observer?.onError(Throwable(errorCode(result.responseCode)))
            }
        }
    }

    /**
     * Example: one purchase holding two products gives two beans sharing its order ID, token and
     * time.
     */
    private fun toOwn(purchase: Purchase, subs: Boolean): List<OwnPurchaseBean> = purchase.products.map { sku ->
        OwnPurchaseBean(sku).apply {
            productId = sku
            // Names come from cached product details and stay null for products not queried yet.
            name = getSkuDetail(sku)?.name
            productType = if (subs) 2 else 1
            orderId = purchase.orderId
            purchaseToken = purchase.purchaseToken
            purchaseTime = purchase.purchaseTime
            purchaseType = "none"
            isAutoRenewing = purchase.isAutoRenewing
        }
    }

    /** The store receipts of the last purchase query. */
    fun getActivityReceipts(): List<PurchasedBean> = receipts.flatMap { p ->
        p.products.map { sku -> toReceipt(sku, p.orderId, p.purchaseToken, p.originalJson, p.isAutoRenewing, owned().find { it.sku == sku }?.productType ?: 1) }
    }

    /** Receipts of everything bought before, expired subscriptions included. */
    fun queryHistoryReceipts(observer: Observer<List<PurchasedBean>>) {
        withClient({ observer.onError(Throwable(it)) }) { c ->
            val all = mutableListOf<PurchasedBean>()
            // Counts outstanding answers: 2 drops to 1 after the first and to 0 after the second,
            // when the observer gets every receipt.
            var left = 2
            for (type in listOf(ProductType.INAPP, ProductType.SUBS)) {
                c.queryPurchaseHistoryAsync(QueryPurchaseHistoryParams.newBuilder().setProductType(type).build()) { result, records ->
                    if (result.responseCode != BillingResponseCode.OK) {
                        // With left at -1, the other query's decrement cannot reach 0, so after a
                        // failure no list is sent.
                        left = -1
                        observer.onError(Throwable(errorCode(result.responseCode)))
                        return@queryPurchaseHistoryAsync
                    }
                    synchronized(all) {
                        // History records carry no order ID or renewal state, so these receipts
                        // get an empty order ID and false.
                        records?.forEach { r ->
                            r.products.forEach { all.add(toReceipt(it, "", r.purchaseToken, r.originalJson, false, if (type == ProductType.SUBS) 2 else 1)) }
                        }
                        if (--left == 0) observer.onNext(all)
                    }
                }
            }
        }
    }

    /**
     * A null order ID becomes an empty string; the name comes from cached details when known.
     */
    private fun toReceipt(sku: String, orderId: String?, token: String, json: String, renewing: Boolean, type: Int) = PurchasedBean().apply {
        this.sku = sku
        productId = sku
        name = getSkuDetail(sku)?.name
        productType = type
        orderID = orderId ?: ""
        purchaseToke = token
        receiptData = json
        isAutoRenewing = renewing
    }

    // ---- product details ----

    fun getSkuDetail(sku: String?): SkuDetailBean? = skuDetails[sku ?: return null]?.firstOrNull()

    /** Prices of in-app products. */
    fun querySkuDetails(skus: List<String>, observer: Observer<MutableList<SkuDetailBean>>?) {
        querySkuDetails(skus.map { PurchaseBean.createInApp(it) }, observer)
    }

    /** Prices of the products, one bean per subscription offer. */
    @JvmName("queryProductDetails")
    fun querySkuDetails(products: List<PurchaseBean>, observer: Observer<MutableList<SkuDetailBean>>?) {
        withClient({ observer?.onError(Throwable(it)) }) { c ->
            val byType = products.groupBy { it.productType }
            val result = mutableListOf<SkuDetailBean>()
            // With no products there are no queries, so the observer gets an empty list at once.
            var left = byType.size
            if (left == 0) observer?.onNext(result)
            byType.forEach { (type, list) ->
                val params = QueryProductDetailsParams.newBuilder().setProductList(list.map {
                    QueryProductDetailsParams.Product.newBuilder().setProductId(it.sku).setProductType(type).build()
                }).build()
                c.queryProductDetailsAsync(params) { res, found ->
                    if (res.responseCode != BillingResponseCode.OK) {
                        // As in the history query, -1 keeps a later answer from sending a partial
                        // list.
                        left = -1
                        observer?.onError(Throwable(errorCode(res.responseCode)))
                        return@queryProductDetailsAsync
                    }
                    synchronized(result) {
                        found.forEach { pd ->
                            details[pd.productId] = pd
                            val beans = toSkuDetails(pd)
                            skuDetails[pd.productId] = beans
                            result.addAll(beans)
                        }
                        // Example: one in-app and one subscription group start left at 2, and
                        // onNext gets both groups' beans after the second answer.
                        if (--left == 0) observer?.onNext(result)
                    }
                }
            }
        }
    }

    /** Answers from the prices already known when all of them are, else asks the store. */
    fun loadSkuDetails(skus: List<String>, observer: Observer<MutableList<SkuDetailBean>>?) {
        // Served from cache only when every ID is cached; one missing ID re-queries the whole list
        // as in-app products, and an empty list answers empty.
        if (skus.all { skuDetails.containsKey(it) }) {
            observer?.onNext(skus.flatMap { skuDetails[it]!! }.toMutableList())
        } else {
            querySkuDetails(skus.map { PurchaseBean.createInApp(it) }, observer)
        }
    }

    private fun toSkuDetails(pd: ProductDetails): MutableList<SkuDetailBean> {
        val oneTime = pd.oneTimePurchaseOfferDetails
        if (oneTime != null) {
            return mutableListOf(newDetail(pd).apply {
                price = oneTime.formattedPrice
                priceTag = oneTime.priceCurrencyCode
                priceAmountMicros = oneTime.priceAmountMicros
            })
        }
        // A subscription gives one bean per offer, and none when it has no offers.
        return pd.subscriptionOfferDetails.orEmpty().map { offer ->
            val phases = offer.pricingPhases.pricingPhaseList.map {
                PricingPhasesBean(it.formattedPrice, it.priceCurrencyCode, it.priceAmountMicros, it.billingCycleCount, it.billingPeriod)
            }
            newDetail(pd).apply {
                offerTags = offer.offerTags
                offerToken = offer.offerToken
                pricingPhases = phases
                // The bean's price is the last pricing phase, e.g. phases [free trial, monthly
                // price] show the monthly price; no phases leaves it unset.
                phases.lastOrNull()?.let {
                    price = it.price
                    priceTag = it.priceTag
                    priceAmountMicros = it.priceAmountMicros
                }
            }
        }.toMutableList()
    }

    private fun newDetail(pd: ProductDetails) = SkuDetailBean().apply {
        id = pd.productId
        sku = pd.productId
        name = pd.name
        desc = pd.description
        productType = pd.productType
    }

    // ---- payment ----

    fun purchase(payMethod: PayMethod, observer: Observer<String>?) = pay(payMethod, observer)

    /**
     * @param isAgainPayPass false answers [PurchaseResult.OWN] when the product is owned already
     * @param consume consumes the product once bought, so it can be bought again
     */
    @JvmOverloads
    fun pay(payMethod: PayMethod, observer: Observer<String>?, isAgainPayPass: Boolean = true, consume: Boolean = false) {
        val sku = payMethod.sku
        if (sku.isNullOrEmpty()) {
            observer?.onError(Throwable("1"))
            return
        }
        // With isAgainPayPass false, an owned SKU answers OWN without opening the store; the
        // default true always goes on to buy.
        if (!isAgainPayPass && owned().any { it.sku == sku }) {
            observer?.onNext(PurchaseResult.OWN)
            return
        }
        // Mode 2 buys a subscription; every other mode buys in-app.
        val type = if (payMethod.getMode() == 2) ProductType.SUBS else ProductType.INAPP
        val pd = details[sku]
        // Without cached details it fetches them and calls pay again, skipping the ownership
        // check, and fails with "1" if the store did not return this SKU.
        if (pd == null) {
            querySkuDetails(listOf(PurchaseBean(sku, type)), object : Observer<MutableList<SkuDetailBean>> {
                override fun onCompleted() {}
                override fun onError(e: Throwable?) {
                    observer?.onError(e)
                }

                override fun onNext(t: MutableList<SkuDetailBean>?) {
                    if (details.containsKey(sku)) pay(payMethod, observer, true, consume) else observer?.onError(Throwable("1"))
                }
            })
            return
        }
        // The current activity is looked up once connected and hosts the store's purchase screen.
        withClient({ observer?.onError(Throwable(it)) }) { c ->
            val activity = BBHelper.getCurrentActivity()
            if (activity == null) {
                observer?.onError(Throwable("1"))
                return@withClient
            }
            val product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(pd)
            if (type == ProductType.SUBS) {
                val offers = pd.subscriptionOfferDetails.orEmpty()
                val tags = payMethod.getOfferTags().orEmpty()
                // Takes the first offer carrying all requested tags, else the first offer, and
                // with no tags the first offer matches. Example: tags [trial] over offers
                // [untagged base, trial-tagged] picks the second.
                val offer = offers.firstOrNull { it.offerTags.containsAll(tags) } ?: offers.firstOrNull()
                offer?.let { product.setOfferToken(it.offerToken) }
            }
            val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product.build()))
            // An old purchase token turns this into a subscription change with time proration.
            payMethod.getOldPurchaseToken()?.let {
                params.setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(it)
                    .setSubscriptionReplacementMode(BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.WITH_TIME_PRORATION)
                    .build())
            }
            // Stored before launching so the store's answer reaches this observer in
            // onPurchasesUpdated.
            payObserver = observer
            consumeAfterPay = consume
            val result = c.launchBillingFlow(activity, params.build())
            // If the flow can't start, the observer is cleared and gets the mapped error at once.
            if (result.responseCode != BillingResponseCode.OK) {
                payObserver = null
                observer?.onError(Throwable(errorCode(result.responseCode)))
            }
        }
    }

    /** The store's answer to a payment, and to purchases made outside the app. */
    override fun onPurchasesUpdated(result: BillingResult, list: MutableList<Purchase>?) {
        // Taking and clearing the observer first lets each store answer reach a waiting payment at
        // most once; purchases arriving with no payment waiting are still saved and settled.
        val observer = payObserver
        payObserver = null
        when (result.responseCode) {
            BillingResponseCode.OK -> {
                // OK with only pending entries or none answers "1" and saves nothing.
                val bought = list.orEmpty().filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                if (bought.isEmpty()) {
                    observer?.onError(Throwable("1"))
                    return
                }
                val skus = bought.flatMap { it.products }.toSet()
                // Bought products replace their old beans and the rest stays, e.g. owned
                // [remove_ads, unlock_all] plus bought unlock_all keeps remove_ads and a fresh
                // unlock_all bean.
                val others = owned().filter { it.sku !in skus }
                // A purchase counts as a subscription only when cached details say so; without
                // details it is saved as in-app.
                savePurchases(others + bought.flatMap { p ->
                    toOwn(p, p.products.any { getSkuDetail(it)?.productType == ProductType.SUBS })
                })
                bought.forEach { settle(it) }
                observer?.onNext(PurchaseResult.OK)
            }

            BillingResponseCode.ITEM_ALREADY_OWNED -> observer?.onNext(PurchaseResult.OWN)
            else -> observer?.onError(Throwable(errorCode(result.responseCode)))
        }
    }

    /** Acknowledges a purchase (or consumes it) so the store does not refund it. */
    private fun settle(purchase: Purchase) {
        val c = client ?: return
        // Results of both store calls are ignored, and purchases already acknowledged are left
        // alone.
        if (consumeAfterPay) {
            c.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()) { _, _ -> }
        } else if (!purchase.isAcknowledged) {
            c.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()) { }
        }
    }
}
