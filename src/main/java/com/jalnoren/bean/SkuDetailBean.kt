package com.jalnoren.bean

/**
 * A store product with its price, and for a subscription one of its offers. The shop fills in the
 * goods fields from its own goods list.
 */
class SkuDetailBean {
    var id: String? = null
    var sku: String? = null
    var name: String? = null
    var desc: String? = null
    var price: String? = null
    var priceTag: String? = null
    var priceAmountMicros: Long = 0
    /** "inapp" or "subs" */
    var productType: String? = null
    /** How an ad reward unlocks it: "once", "forever", "oneDay", "timeLimit" */
    var purchaseType: String? = null
    var moduleIDList: MutableList<String>? = null
    var offerTags: List<String>? = null
    var offerToken: String? = null
    var pricingPhases: List<PricingPhasesBean>? = null

    var goodsId: String? = null
    var goodsType: Int = 0
    var cornerDesc: String? = null
    var originalPrice: String? = null
    var userType: String? = null
    /** Flags as the goods list sends them: 1 recommended, 1 the card selected at first. */
    var isRecommend: Int = 0
    var isDefault: Int = 0
    var isLimitFree: Boolean = false
    var goodsFreeConfig: Any? = null
}
