/*
 * Holds store product details for one subscription, with current and original pricing phases and
 * values derived from them for display. The display properties switch to originalBilling whenever
 * freeTrial is true. The trial flags are read from currentBilling's period and cycle count.
 */
package com.ralbetec.jalnoren.subscribe.bean

data class SubscribeProductGoogleBean(
    var id: String?,
    val sku: String?,
    var name: String?,
    var desc: String?,
    var offerTags: List<String>?,
    var currentBilling: PricingPhasesBean?,
    var originalBilling: PricingPhasesBean?, // 原价，首次购买价格，有免费期=免费期前的一次价格
    val moduleIDList: List<String>?
) {
    data class PricingPhasesBean(
        val price: String? = null,
        // 例如：¥6.00/天
        val priceTag: String? = null,
        val priceAmountMicros: Long? = null,
        // 表示在该加价组结束之前计费的周期数，一周、一个月、两个月，直到该优惠的有效期结束。
        var billingCycleCount: Int? = null,
        // P1W/P1M
        var billingPeriod: String? = null,
    )

    /**
     * Example: with a current period of P1W, this shows the original phase's period, such as P1M.
     */
    val billingPeriodDisplay: String?
        get() = (if (freeTrial) originalBilling?.billingPeriod ?: null else currentBilling?.billingPeriod ?: null)

    val priceAmountMicrosDisplay: Long?
        get() = (if (freeTrial) originalBilling?.priceAmountMicros ?: null else currentBilling?.priceAmountMicros ?: null)

    val priceTag: String?
        get() = currentBilling?.priceTag ?: null

    val freeTrial: Boolean
        get() {
            // True when the current period is P3D or P1W, whatever the cycle count.
            return currentBilling?.billingPeriod == "P3D" || currentBilling?.billingPeriod ?: null == "P1W"
        }

    /**
     * Narrower than freeTrial, because it also requires a cycle count of exactly 1.
     */
    val isSevenDayFree: Boolean
        get() {
            return currentBilling?.billingCycleCount == 1 && currentBilling?.billingPeriod == "P1W"
        }

    val isThreeDayFree: Boolean
        get() {
            return currentBilling?.billingCycleCount == 1 && currentBilling?.billingPeriod == "P3D"
        }

    val firstPurchase: Boolean
        get() {
            // Example: a cycle count of 1 with period P1M counts as a first purchase, while a
            // count of 1 with P1W or P3D counts as a free trial.
            return currentBilling?.billingCycleCount == 1 && !isThreeDayFree && !isSevenDayFree
        }

}
