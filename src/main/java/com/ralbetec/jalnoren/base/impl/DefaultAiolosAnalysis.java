/*
 * A do-nothing AiolosProvider: every method has an empty body, so each call returns at once, keeps
 * no state and accepts any argument, null included.
 */
package com.ralbetec.jalnoren.base.impl;

import com.ralbetec.jalnoren.base.analytics.AiolosProvider;

import java.util.Map;

/**
 * The Aiolos calls when no analytics module is installed: dropped.
 */
public class DefaultAiolosAnalysis implements AiolosProvider {
    /**
     * With no state to keep, the one shared instance from getInstance serves every caller.
     */
    private static final DefaultAiolosAnalysis INSTANCE = new DefaultAiolosAnalysis();

    public static DefaultAiolosAnalysis getInstance() {
        return INSTANCE;
    }

    public void recordEvent(String eventId) {
    }

    public void recordEvent(String eventId, String key) {
    }

    public void recordEvent(String eventId, String key, String extra) {
    }

    public void startEvent(String eventId) {
    }

    public void startEvent(String eventId, String key) {
    }

    public void startEvent(String eventId, String key, String extra) {
    }

    public void endEvent(String eventId) {
    }

    public void viewActivating(String eventId) {
    }

    public void viewActivating(String eventId, String key) {
    }

    public void startTrack(String channel, String channelValue) {
    }

    public void startTrack(String channel, String channelValue, String source) {
    }

    public void startTrack(String channel, Map<String, String> params) {
    }

    public void startTrack(String channel, String channelValue, Map<String, String> params) {
    }

    /**
     * enterModule and exitModule need no pairing here; an exit without an enter does nothing, and
     * so does the reverse.
     */
    public void enterModule(String name) {
    }

    public void exitModule(String name) {
    }

    public void setCS(String c, String s) {
    }
}
