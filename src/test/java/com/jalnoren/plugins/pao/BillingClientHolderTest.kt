/*
 * Tests BillingClientHolder's entitlement checks by putting PaidStore in as its client, a
 * BillingClient whose purchase queries answer at once from lists it holds. query() asks the holder
 * for owned purchases. The checks on the holder, the purchases module, BBPayHelper and
 * PaoSubscriptionManager are then read from the state that answer left. Answer stores the last
 * value or error message an observer got, so results can be asserted right after each call.
 * tearDown installs an empty store, queries once, then releases the holder before the next test.
 */
package com.jalnoren.plugins.pao

import android.app.Activity
import com.android.billingclient.api.*
import com.jalnoren.base.constants.ModuleNames
import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.helper.BBPayHelper
import com.jalnoren.managers.paymethod.PayMethod
import com.jalnoren.plugins.interfaces.PurchasesPlugin
import com.ralbetec.jalnoren.baseservice.AppModuleManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import rx.Observer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BillingClientHolderTest {

    /** Test code only: a store that answers with the given purchases, as if they were paid. */
    internal open class PaidStore(var inApp: List<Purchase>, var subs: List<Purchase>) : BillingClient() {
        /**
         * One shared OK result is returned by every override here that must give a BillingResult.
         */
        private val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        override fun isReady() = true
        /**
         * Params whose product type equals SUBS get the subs list, and every other query gets the
         * in-app list. The listener is called before queryPurchasesAsync returns, on the caller's
         * thread.
         */
        override fun queryPurchasesAsync(p: QueryPurchasesParams, l: PurchasesResponseListener) =
            l.onQueryPurchasesResponse(ok, if (p.zza() == BillingClient.ProductType.SUBS) subs else inApp)
        /**
         * Acknowledging succeeds immediately, so a purchase the holder acknowledges never waits.
         */
        override fun acknowledgePurchase(p: AcknowledgePurchaseParams, l: AcknowledgePurchaseResponseListener) = l.onAcknowledgePurchaseResponse(ok)
        override fun getConnectionState() = BillingClient.ConnectionState.CONNECTED
        override fun isFeatureSupported(f: String) = ok
        override fun launchBillingFlow(a: Activity, p: BillingFlowParams) = ok
        override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: AlternativeBillingOnlyInformationDialogListener) = ok
        override fun showExternalOfferInformationDialog(a: Activity, l: ExternalOfferInformationDialogListener) = ok
        override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener) = ok
        /**
         * The overrides with empty bodies never call their listener, so a flow waiting on one of
         * them gets no answer from this store.
         */
        override fun consumeAsync(p: ConsumeParams, l: ConsumeResponseListener) {}
        override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener) {}
        override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener) {}
        override fun endConnection() {}
        override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener) {}
        override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener) {}
        override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener) {}
        override fun queryProductDetailsAsync(p: QueryProductDetailsParams, l: ProductDetailsResponseListener) {}
        override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) {}
        @Deprecated("") override fun queryPurchaseHistoryAsync(t: String, l: PurchaseHistoryResponseListener) {}
        @Deprecated("") override fun queryPurchasesAsync(t: String, l: PurchasesResponseListener) {}
        @Deprecated("") override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) {}
        /**
         * startConnection never reports back. Because isReady is true and the state is CONNECTED,
         * the store counts as connected from the start.
         */
        override fun startConnection(l: BillingClientStateListener) {}
    }

    /**
     * Builds a Purchase from JSON whose order id, product id and token all come from the sku, so
     * each product gets distinct values. time defaults to now, and passing a past time is how the
     * tests make a timed product expire.
     */
    private fun purchase(sku: String, time: Long = System.currentTimeMillis()) = Purchase(
        """{"orderId":"GPA.$sku","productId":"$sku","purchaseTime":$time,"purchaseState":0,"purchaseToken":"t-$sku","acknowledged":true}""", ""
    )

    /**
     * Both fields stay null until the observer is called, so "no answer" can be told apart from an
     * empty list or an error. onError keeps only the message.
     */
    private class Answer<T> : Observer<T> {
        var value: T? = null
        var error: String? = null
        override fun onCompleted() {}
        override fun onError(e: Throwable?) { error = e?.message }
        override fun onNext(t: T) { value = t }
    }

    /**
     * The tests read the returned Answer right after queryPurchases, relying on PaidStore
     * answering before the call returns.
     */
    private fun query(): Answer<MutableList<OwnPurchaseBean>> =
        Answer<MutableList<OwnPurchaseBean>>().also { BillingClientHolder.queryPurchases(it) }

    private fun purchasesModule() = AppModuleManager.get().getModule(ModuleNames.GOOGLE_PLAY_PURCHASES, PurchasesPlugin::class.java)

    @After
    fun tearDown() {
        BillingClientHolder.client = PaidStore(emptyList(), emptyList())
        query()
        BillingClientHolder.release()
    }

    @Test
    fun unpaidStoreLeavesEveryCheckClosed() {
        val queried = query()
        val paid = Answer<String>()
        GooglePlayPurchasesPao.pay(PayMethod.create("remove_ads"), paid)
        // Advances the main looper 5 seconds of virtual time, so work that pay posts to the main
        // thread runs before anything is checked.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)

        // With nothing owned, the query answers an empty list, pay fails with the error message
        // "1", and every entitlement check stays false.
        assertEquals(0, queried.value?.size)
        assertEquals("1", paid.error)
        assertNull(PaoSubscriptionManager.currentSubscription())
        assertFalse(BillingClientHolder.isNoAdPurchased())
        assertFalse(BillingClientHolder.isUnlockAll())
        assertFalse(BillingClientHolder.isSubscribeVip())
        assertFalse(BillingClientHolder.isPlayPass())
        assertFalse(purchasesModule().isNoAd())
        assertFalse(BBPayHelper.isPaid() || BBPayHelper.isMembers() || BBPayHelper.isNoAd())
    }

    @Test
    fun paidPurchasesOpenTheirEntitlementsAndExpiryClosesThem() {
        val store = PaidStore(listOf(purchase("remove_ads"), purchase("unlock_all2"), purchase("gp_play_pass")), listOf(purchase("vip_month")))
        BillingClientHolder.client = store
        // Three in-app purchases plus one subscription give 4 owned purchases, and together they
        // open no-ad, unlock-all, play pass and VIP.
        assertEquals(4, query().value?.size)
        assertTrue(BillingClientHolder.isNoAdPurchased() && BillingClientHolder.isAllowed())
        assertTrue(BillingClientHolder.isUnlockAll())
        assertTrue(BillingClientHolder.isSubscribeVip())
        assertTrue(BillingClientHolder.isPlayPass() && BillingClientHolder.isAccountHidden())
        val module = purchasesModule()
        assertTrue(module.isNoAd() && module.isUnlockAll() && module.isPlayPassMember() && module.isSubscribeVip())
        assertTrue(BBPayHelper.isPaid() && BBPayHelper.isMembers() && BBPayHelper.isUnlockAll())
        assertEquals("vip_month", PaoSubscriptionManager.currentSubscription()?.sku)

        // the subscription ran out and the 7-day no-ad product was bought 8 days ago
        store.subs = emptyList()
        // A purchase 8 days old is past the 7 days of remove_ads_7days, so no-ad closes. This new
        // answer replaces the previous lists, so VIP, unlock-all and play pass close too.
        store.inApp = listOf(purchase("remove_ads_7days", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8)))
        query()
        assertFalse(BillingClientHolder.isSubscribeVip())
        assertFalse(BillingClientHolder.isNoAdPurchased())
        assertFalse(BillingClientHolder.isUnlockAll())
        assertFalse(module.isSubscribeVip() || module.isUnlockAll() || module.isPlayPassMember())
        assertFalse(BBPayHelper.isPaid() || BBPayHelper.isMembers())
        assertNull(PaoSubscriptionManager.currentSubscription())

        // A purchase 6 days old is still within the 7 days, so the same product opens no-ad again
        // and BBPayHelper counts the user as paid.
        store.inApp = listOf(purchase("remove_ads_7days", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(6)))
        query()
        assertTrue(BillingClientHolder.isNoAdPurchased() && BBPayHelper.isPaid())
    }

    @Test
    fun droppedConnectionFailsTheWaitingRequests() {
        // This store is never ready and reports a disconnect as soon as a connection is started.
        // Both the waiting query and the pay are expected to fail with the error message "3"
        // rather than hang.
        BillingClientHolder.client = object : PaidStore(emptyList(), emptyList()) {
            override fun isReady() = false
            override fun startConnection(l: BillingClientStateListener) = l.onBillingServiceDisconnected()
        }
        assertEquals("3", query().error)
        val paid = Answer<String>()
        BillingClientHolder.pay(PayMethod.create("remove_ads"), paid)
        assertEquals("3", paid.error)
    }

    @Test
    fun ownedProductIsNotSoldAgainWhenRepurchaseIsRefused() {
        BillingClientHolder.client = PaidStore(emptyList(), listOf(purchase("vip_month")))
        query()
        val answer = Answer<String>()
        // vip_month is already owned from the query above. Paying for it with mode 2 and both
        // flags false is expected to answer the value "2", not an error.
        BillingClientHolder.pay(PayMethod.forSku("vip_month").apply { setMode(2) }, answer, false, false)
        assertEquals("2", answer.value)
        assertTrue(BillingClientHolder.isVipSku("unlock_all3") && !BillingClientHolder.isVipSku("vip_month"))
    }
}
