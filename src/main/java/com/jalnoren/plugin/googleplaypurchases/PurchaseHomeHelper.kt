package com.jalnoren.plugin.googleplaypurchases

import com.jalnoren.plugin.googleplaypurchases.manager.PurchaseManager
import com.jalnoren.plugins.pao.BillingClientHolder

/**
 * When the home page opens: loads the prices of the module's products and refreshes what the
 * user owns, so the entitlements are current.
 */
object PurchaseHomeHelper {
    fun onHomeCreate() {
        BillingClientHolder.loadSkuDetails(PurchaseManager.getProductIds(), null)
        PurchaseManager.queryPurchasesAsync(null)
    }
}
