/*
 * Reports an entry-exposure tracking event whose parameters come only from the given route bean.
 */
package com.ralbetec.jalnoren.subscribe.manager

import com.ralbetec.jalnoren.subscribe.analysis.SubscribeAnalysis
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean

object SubscribeAnalysisManger {

    fun sendEntryExposureEvent(bean: SubscribeSourceRouteBean) {
        val mapList: MutableMap<String, Any?> = mutableMapOf()
        // The map starts empty, so the event carries just the route parameters.
        SubscribeAnalysis.putRouteParams(mapList, bean)
        SubscribeAnalysis.trackEvent("X76A81133_14CC_AF28_EF62_CEAB334F7ABC", mapList)
    }
}
