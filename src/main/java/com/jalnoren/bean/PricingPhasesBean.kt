package com.jalnoren.bean

/**
 * One pricing phase of a subscription offer, e.g. a free week then the recurring price.
 */
class PricingPhasesBean(
    var price: String? = null,
    var priceTag: String? = null,
    var priceAmountMicros: Long = 0,
    var billingCycleCount: Int = 0,
    var billingPeriod: String? = null
)
