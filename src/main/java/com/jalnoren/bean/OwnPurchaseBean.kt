package com.jalnoren.bean

/**
 * A product the user owns: bought in the store (purchaseType "none") or granted by an ad reward.
 * productType 1 is an in-app product, 2 a subscription.
 */
class OwnPurchaseBean(var sku: String = "", var moduleIDList: MutableList<String>? = null) {
    var productId: String? = null
    var name: String? = null
    var productType: Int = 1
    var orderId: String? = null
    var purchaseToken: String? = null
    var purchaseTime: Long? = null
    var purchaseType: String? = null
    var unlockTime: Long = 0
    var isAutoRenewing: Boolean = false
}
