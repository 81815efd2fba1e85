/*
 * Records one event given as a whole AnalyticsEvent object.
 */
package com.ralbetec.jalnoren.base.analytics;

public interface EventRecorderWithObject {
    void recordEvent(AnalyticsEvent event);
}
