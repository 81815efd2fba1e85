package com.jalnoren.plugin.shop.impl

import com.ralbetec.jalnoren.analysis.sharjah.SharjahAnalytics
import com.ralbetec.jalnoren.eshop.analyse.SharjahEventManager

/**
 * Records the shop's analytics events with the app's Sharjah analytics.
 */
class SharjahShopListener : SharjahEventManager.SharjahImp {
    override fun recordEvent(eventId: String, params: Map<String, String>) {
        SharjahAnalytics.getInstance().recordEvent(eventId, params)
    }
}
