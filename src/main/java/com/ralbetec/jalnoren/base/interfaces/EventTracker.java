/*
 * Declares eight forms of one event call, crossing three choices: path codes or none, start and
 * end times or none, and batched or immediate. A ninth form takes a whole AnalyticsEvent.
 */
package com.ralbetec.jalnoren.base.interfaces;

import com.ralbetec.jalnoren.base.analytics.AnalyticsEvent;

import java.util.Map;

/**
 * Sharjah (platform) events: with optional page path codes and play time, batched or immediate.
 */
public interface EventTracker {
    void recordEvent(String key, Map<String, String> keyValue);

    void recordEvent(String key, String[] hitCounters, Map<String, String> keyValue);

    void recordEventImmediate(String key, Map<String, String> keyValue);

    void recordEventImmediate(String key, String[] hitCounters, Map<String, String> keyValue);

    void recordEventWidthTime(String key, long startTime, long endTime, Map<String, String> keyValue);

    void recordEventWidthTime(String key, String[] hitCounters, long startTime, long endTime, Map<String, String> keyValue);

    void recordEventImmediateWidthTime(String key, long startTime, long endTime, Map<String, String> keyValue);

    void recordEventImmediateWidthTime(String key, String[] hitCounters, long startTime, long endTime, Map<String, String> keyValue);

    /**
     * Here the event object carries its own immediate flag, which takes the place of the separate
     * Immediate method names.
     */
    void recordEvent(AnalyticsEvent event);
}
