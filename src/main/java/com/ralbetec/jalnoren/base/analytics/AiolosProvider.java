/*
 * Declares the analytics calls a module must accept, each keyed by a string event id or channel;
 * overloads add an optional key, extra, source or parameter map, and DefaultAiolosAnalysis answers
 * every one of them by doing nothing.
 */
package com.ralbetec.jalnoren.base.analytics;

import java.util.Map;

/**
 * The Aiolos analytics calls: events, timed events, page views, install tracking and modules.
 */
public interface AiolosProvider {
    void recordEvent(String eventId);

    void recordEvent(String eventId, String key);

    void recordEvent(String eventId, String key, String extra);

    /**
     * startEvent and endEvent bracket a timed event, and endEvent takes only the event id.
     */
    void startEvent(String eventId);

    void startEvent(String eventId, String key);

    void startEvent(String eventId, String key, String extra);

    void endEvent(String eventId);

    void viewActivating(String eventId);

    void viewActivating(String eventId, String key);

    void startTrack(String channel, String channelValue);

    void startTrack(String channel, String channelValue, String source);

    void startTrack(String channel, Map<String, String> params);

    void startTrack(String channel, String channelValue, Map<String, String> params);

    void enterModule(String name);

    void exitModule(String name);

    void setCS(String c, String s);
}
