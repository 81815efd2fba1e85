package com.ralbetec.jalnoren.overseas.account.base.bean

/**
 * One store receipt of this device. productType 2 is a subscription.
 */
class PurchasedBean {
    var sku: String = ""
    var productId: String? = null
    var name: String? = null
    var productType: Int = 0
    var orderID: String = ""
    var purchaseToke: String = ""
    var receiptData: String = ""
    var isAutoRenewing: Boolean = false
}
