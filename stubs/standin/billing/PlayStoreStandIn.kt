/*
 * Imitates a connected Play billing client that lists products from a bundled catalogue, owns
 * nothing and never completes a payment.
 */
package standin.billing

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.*
import com.android.billingclient.api.BillingClient.BillingResponseCode
import org.json.JSONArray

/**
 * Stand-in for the Google Play store behind the billing client (a store, not rebuilt): it answers
 * product details for the ids asked from the catalogue beside it (catalogue.json), owns nothing,
 * and refuses every payment as the store does a failed one, so everything stays unpaid.
 */
class PlayStoreStandIn(private val listener: PurchasesUpdatedListener) : BillingClient() {
    private var ready = false

    private val catalogue: List<ProductDetails> by lazy {
        val json = JSONArray(javaClass.getResourceAsStream("catalogue.json")!!.reader().readText())
        val create = ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
        (0 until json.length()).map { create.newInstance(json.getJSONObject(it).toString()) }
    }

    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    override fun startConnection(l: BillingClientStateListener) {
        ready = true
        l.onBillingSetupFinished(result(BillingResponseCode.OK))
    }

    override fun endConnection() {
        ready = false
    }

    override fun isReady() = ready

    override fun getConnectionState() = if (ready) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED

    override fun queryProductDetailsAsync(p: QueryProductDetailsParams, l: ProductDetailsResponseListener) {
        val asked = (p.zza() as List<*>).map { (it as QueryProductDetailsParams.Product).let { q -> q.zza() to q.zzb() } }
        l.onProductDetailsResponse(result(BillingResponseCode.OK), catalogue.filter { (it.productId to it.productType) in asked })
    }

    override fun queryPurchasesAsync(p: QueryPurchasesParams, l: PurchasesResponseListener) =
        l.onQueryPurchasesResponse(result(BillingResponseCode.OK), emptyList())

    override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) =
        l.onPurchaseHistoryResponse(result(BillingResponseCode.OK), emptyList())

    /** The store's sheet opens and the payment fails. */
    override fun launchBillingFlow(a: Activity, p: BillingFlowParams): BillingResult {
        // Unlike the Play Billing library, no purchase sheet opens: the listener always gets ERROR
        // with no purchases, posted to the main thread, while the call itself reports OK.
        Handler(Looper.getMainLooper()).post { listener.onPurchasesUpdated(result(BillingResponseCode.ERROR), null) }
        return result(BillingResponseCode.OK)
    }

    override fun acknowledgePurchase(p: AcknowledgePurchaseParams, l: AcknowledgePurchaseResponseListener) =
        l.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED))

    override fun consumeAsync(p: ConsumeParams, l: ConsumeResponseListener) =
        l.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED), p.purchaseToken)

    override fun isFeatureSupported(f: String) = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)
    override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: AlternativeBillingOnlyInformationDialogListener) = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)
    override fun showExternalOfferInformationDialog(a: Activity, l: ExternalOfferInformationDialogListener) = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)
    override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener) = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)
    /**
     * These calls never invoke their listener, unlike the library, which reports its result
     * through it.
     */
    override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener) {}
    override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener) {}
    override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener) {}
    override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener) {}
    override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener) {}
    @Deprecated("") override fun queryPurchaseHistoryAsync(t: String, l: PurchaseHistoryResponseListener) {}
    @Deprecated("") override fun queryPurchasesAsync(t: String, l: PurchasesResponseListener) {}
    @Deprecated("") override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) {}
}
