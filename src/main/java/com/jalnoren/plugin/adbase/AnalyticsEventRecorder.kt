/*
 * Passes each event from the ad SDK's recorder interface to AnalysisManager.recordEvent with the
 * same arguments. AdConfigManager installs an instance on the ad config before the ad strategy is
 * initialised.
 */
package com.jalnoren.plugin.adbase

import com.ralbetec.jalnoren.ad.core.IAnalyticsEventRecorder
import com.ralbetec.jalnoren.base.proxy.AnalysisManager

/**
 * 广告 SDK 的统计事件交给应用的统计（AnalysisManager）。calculate 类事件同样按记录处理。
 */
class AnalyticsEventRecorder : IAnalyticsEventRecorder {
    override fun recordEvent(eventId: String) = AnalysisManager.recordEvent(eventId)

    override fun recordEvent(eventId: String, label: String) = AnalysisManager.recordEvent(eventId, label)

    override fun recordEvent(eventId: String, label: String, value: String) =
        AnalysisManager.recordEvent(eventId, label, value)

    /**
     * The event id, label and value reach the app's statistics unchanged, in the same way as a
     * recordEvent call.
     */
    override fun calculateEvent(eventId: String) = AnalysisManager.recordEvent(eventId)

    override fun calculateEvent(eventId: String, label: String) = AnalysisManager.recordEvent(eventId, label)

    override fun calculateEvent(eventId: String, label: String, value: String) =
        AnalysisManager.recordEvent(eventId, label, value)
}
