package com.jalnoren.umeng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the app's Umeng analytics wrapper (the Umeng SDK is not rebuilt): it keeps each
 * event as "eventId key=value" in recorded() instead of sending it.
 */
public final class UmengAnalytics {
    private static final UmengAnalytics INSTANCE = new UmengAnalytics();
    private final List<String> recorded = Collections.synchronizedList(new ArrayList<>());

    public static UmengAnalytics get() {
        return INSTANCE;
    }

    public List<String> recorded() {
        return recorded;
    }

    public void sendEventWithMap(String eventId, String key, String value) {
        recorded.add(eventId + " " + key + "=" + value);
    }
}
