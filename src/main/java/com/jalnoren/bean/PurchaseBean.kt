package com.jalnoren.bean

/**
 * A store product to look up: its id and its kind ("inapp" or "subs").
 */
class PurchaseBean(var sku: String = "", var productType: String = INAPP) {
    companion object {
        const val INAPP = "inapp"
        const val SUBS = "subs"

        @JvmStatic
        fun createInApp(sku: String) = PurchaseBean(sku, INAPP)

        @JvmStatic
        fun createSubs(sku: String) = PurchaseBean(sku, SUBS)
    }
}
