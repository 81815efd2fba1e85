package com.ralbetec.jalnoren.base.analytics;

/**
 * The shared body of EventSink.setKeyValue: a key-value pair is recorded as event key, label value.
 */
public class AnalyticsSupport {

    public static void setKeyValue(EventSink sink, String key, String value) {
        if (key != null && !key.isEmpty()) {
            sink.recordEvent(key, value);
        }
    }
}
