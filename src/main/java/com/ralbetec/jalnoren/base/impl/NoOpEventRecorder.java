/*
 * Event recorder whose every method returns at once without reading its arguments; callers get the
 * shared instance from getInstance.
 */
package com.ralbetec.jalnoren.base.impl;

import com.ralbetec.jalnoren.base.analytics.AnalyticsEvent;
import com.ralbetec.jalnoren.base.interfaces.EventRecorder;

import java.util.Map;

public class NoOpEventRecorder implements EventRecorder {
    /**
     * Created when the class loads; since the class has no state, this instance and any built with
     * the public constructor behave the same.
     */
    private static NoOpEventRecorder instance = new NoOpEventRecorder();

    public NoOpEventRecorder() {
    }

    public static NoOpEventRecorder getInstance() {
        return instance;
    }

    public void recordEventImmediate(String key, String[] hitCounters, Map<String, String> keyValue) {
    }

    public void recordEventImmediate(String key, Map<String, String> keyValue) {
    }

    public void recordEvent(AnalyticsEvent event) {
    }

    /**
     * Times are not checked, so an end before the start, zero or negative values are all accepted
     * and dropped along with the rest.
     */
    public void recordEventWidthTime(String key, long startTime, long endTime, Map<String, String> keyValue) {
    }

    public void recordEventWidthTime(String key, String[] hitCounters, long startTime, long endTime, Map<String, String> keyValue) {
    }

    public void recordEventImmediateWidthTime(String key, long startTime, long endTime, Map<String, String> keyValue) {
    }

    public void recordEventImmediateWidthTime(String key, String[] hitCounters, long startTime, long endTime, Map<String, String> keyValue) {
    }

    public void recordEvent(String key, Map<String, String> keyValue) {
    }

    public void recordEvent(String key, String[] hitCounters, Map<String, String> keyValue) {
    }
}
