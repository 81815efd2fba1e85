package com.ralbetec.jalnoren.base.analytics;

/**
 * Records a named event with up to two labels.
 */
public interface EventRecorder {
    void recordEvent(String eventId);

    void recordEvent(String eventId, String label);

    void recordEvent(String eventId, String label, String value);
}
