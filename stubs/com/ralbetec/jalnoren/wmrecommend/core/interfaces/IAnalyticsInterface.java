package com.ralbetec.jalnoren.wmrecommend.core.interfaces;

import java.util.Map;

/**
 * Stand-in for the WeMedia recommend SDK (wmrecommend, not in the sources):  the app's analytics, as
 * the SDK reports its events.
 */
public interface IAnalyticsInterface {
    void calculateEvent(String eventId);

    void calculateEvent(String eventId, String label);

    void calculateEvent(String eventId, String label, String value);

    String getSessionId();

    void recordEvent(String eventId);

    void recordEvent(String eventId, String label);

    void recordEvent(String eventId, String label, String value);

    void startTrack(String trackName, Map<String, String> params);
}
