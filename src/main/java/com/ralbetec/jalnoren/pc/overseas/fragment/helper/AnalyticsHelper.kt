/*
 * Records account-tab analytics under one fixed event name. The value is either the exposure label
 * or the name of the clicked item.
 */
package com.ralbetec.jalnoren.pc.overseas.fragment.helper

import com.ralbetec.jalnoren.base.proxy.AnalysisManager

/** Events of the account tab. */
object AnalyticsHelper {
    private const val EVENT = "家长中心-我的账号"

    fun reportAccountViewExploreEvent() {
        AnalysisManager.recordEvent(EVENT, "曝光")
    }

    fun reportAccountViewClickEvent(name: String) {
        AnalysisManager.recordEvent(EVENT, name)
    }
}
