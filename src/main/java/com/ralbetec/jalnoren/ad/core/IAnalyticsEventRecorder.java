/*
 * Contract for sending analytics events by id, each with an optional label and value, through two
 * parallel sets of calls. startTrack is optional and does nothing unless overridden.
 */
package com.ralbetec.jalnoren.ad.core;

import java.util.Map;

public interface IAnalyticsEventRecorder {
    void recordEvent(String eventId);

    void recordEvent(String eventId, String label);

    void recordEvent(String eventId, String label, String value);

    void calculateEvent(String eventId);

    void calculateEvent(String eventId, String label);

    void calculateEvent(String eventId, String label, String value);

    default void startTrack(String trackName, Map<String, String> params) {
    }
}
