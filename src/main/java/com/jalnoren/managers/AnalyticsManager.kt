package com.jalnoren.managers

import com.ralbetec.jalnoren.base.proxy.AnalysisManager

/**
 * Category/action events, recorded through the analytics module.
 */
object AnalyticsManager {

    @JvmStatic
    fun reportEvent(category: String, action: String) {
        AnalysisManager.recordEvent(category, action)
    }
}
