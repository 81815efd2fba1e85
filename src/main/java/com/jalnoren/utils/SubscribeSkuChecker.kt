package com.jalnoren.utils

import com.jalnoren.R
import com.jalnoren.plugins.pao.BillingClientHolder
import com.ralbetec.jalnoren.utils.ToastUtil

/**
 * The subscribe plug-in's store checks: the no-network prompt, and whether a sku is one of the
 * store's subscriptions (Play Pass aside).
 */
object SubscribeSkuChecker {

    fun showNoNet() {
        ToastUtil.showToastShort(R.string.setting_net)
    }

    fun isSubscribeSku(sku: String?): Boolean = sku != null && sku != BillingClientHolder.PLAY_PASS_SKU &&
        BillingClientHolder.cachedPurchases()?.any { it.sku == sku && it.productType == 2 } == true
}
