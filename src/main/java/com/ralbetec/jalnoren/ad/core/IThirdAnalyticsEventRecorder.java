/*
 * Logs an event by id, with or without a map of string parameters.
 */
package com.ralbetec.jalnoren.ad.core;

import java.util.Map;

public interface IThirdAnalyticsEventRecorder {
    void logEvent(String eventId, Map<String, String> map);

    void logEvent(String eventId);
}
