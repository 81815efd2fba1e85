package com.jalnoren.plugins.pao

import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.baseservice.plugins.helper.BizAdBaseHelper

/**
 * Reports how a store-jump guide was closed, per app and ad place, and hands it on to the ad
 * module, whose WeMedia click of that place waits for it (cancelled when closed by Back).
 */
class PaoReporter {
    fun report(appKey: String?, appName: String?, adPlace: String?, closedByBack: Boolean) {
        AnalysisManager.recordEvent("market_tips_close", "$appKey|$appName|$adPlace", if (closedByBack) "back" else "go")
        BizAdBaseHelper.getInstance().impl?.weMediaNext(appKey, appName, adPlace, closedByBack)
    }

    companion object {
        @JvmField
        val instance = PaoReporter()
    }
}
