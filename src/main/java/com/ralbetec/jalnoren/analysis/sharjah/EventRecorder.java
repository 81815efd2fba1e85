package com.ralbetec.jalnoren.analysis.sharjah;

import java.util.Map;

/**
 * Where SharjahAnalytics hands its events (DefaultEventRecorder, or a delegate installed through
 * SharjahRegistry).
 */
public interface EventRecorder {
    void recordEvent(String eventName, String[] pathCodes, Map<String, String> properties, boolean isImmediate);

    void recordEventWidthTime(String eventName, String[] pathCodes, long createTime, long playTime, Map<String, String> properties, boolean isImmediate);
}
