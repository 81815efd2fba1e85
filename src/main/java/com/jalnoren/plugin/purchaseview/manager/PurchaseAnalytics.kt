/*
 * Every action is recorded under the one event name purchase_view, with the action as the first
 * value and the SKU as the second; a null SKU becomes an empty string.
 */
package com.jalnoren.plugin.purchaseview.manager

import com.ralbetec.jalnoren.base.proxy.AnalysisManager

/**
 * Events of the purchase choose dialog.
 */
object PurchaseAnalytics {
    private const val EVENT = "purchase_view"

    fun trackShow(sku: String?) = AnalysisManager.recordEvent(EVENT, "show", sku ?: "")

    fun trackCancel(sku: String?) = AnalysisManager.recordEvent(EVENT, "cancel", sku ?: "")

    fun trackPurchaseClick(sku: String?) = AnalysisManager.recordEvent(EVENT, "purchase", sku ?: "")

    fun trackRewardClick(sku: String?, type: String?) =
        AnalysisManager.recordEvent(EVENT, "reward_" + (type ?: ""), sku ?: "")
}
