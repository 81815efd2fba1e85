package com.jalnoren.plugins.pao

import com.ralbetec.jalnoren.base.proxy.AnalysisManager

/**
 * Reports how a store-jump guide was closed, per app and ad place.
 */
class PaoReporter {
    fun report(appKey: String?, appName: String?, adPlace: String?, closedByBack: Boolean) {
        AnalysisManager.recordEvent("market_tips_close", "$appKey|$appName|$adPlace", if (closedByBack) "back" else "go")
    }

    companion object {
        @JvmField
        val instance = PaoReporter()
    }
}
