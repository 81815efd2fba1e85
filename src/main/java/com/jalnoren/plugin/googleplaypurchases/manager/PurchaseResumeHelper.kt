package com.jalnoren.plugin.googleplaypurchases.manager

/**
 * When the home page comes back: refreshes the owned purchases, as a purchase or refund may have
 * happened outside the app.
 */
object PurchaseResumeHelper {
    fun onHomeResume() {
        PurchaseManager.queryPurchasesAsync(null)
    }
}
