/*
 * Records verify-type selection events through AnalysisManager, always under one fixed event id.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.common

import com.ralbetec.jalnoren.base.proxy.AnalysisManager

object AnalysisHelper {

    private const val eventId = "EB20CB2D8_21F4_4BA5_8824_0B930EF113FE"

    fun recordSelectVerifyTypeEvent(event: String) {
        AnalysisManager.recordEvent(eventId, event)
    }


}
