/*
 * Event sink that discards every recorded event and is available as one shared instance. Only
 * setKeyValue does work, handing itself, the key and the value to AnalyticsSupport.
 */
package com.ralbetec.jalnoren.base.impl;

import com.ralbetec.jalnoren.base.analytics.AnalyticsEvent;
import com.ralbetec.jalnoren.base.analytics.AnalyticsSupport;
import com.ralbetec.jalnoren.base.analytics.EventSink;

public class NoOpAnalytics implements EventSink {
    private static NoOpAnalytics instance = new NoOpAnalytics();

    public NoOpAnalytics() {
    }

    public static NoOpAnalytics getInstance() {
        return instance;
    }

    /**
     * Accepts any arguments, including null, and records nothing.
     */
    public void recordEvent(String key, String content, String logName) {
    }

    public void recordEvent(String key, String content) {
    }

    public void recordEvent(String key) {
    }

    public void setKeyValue(String key, String value) {
        AnalyticsSupport.setKeyValue(this, key, value);
    }

    public void recordEvent(AnalyticsEvent event) {
    }
}
