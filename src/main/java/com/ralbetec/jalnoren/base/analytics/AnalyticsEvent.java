/*
 * A mutable bean that carries one analytics event to the recorders; the class sets only createTime
 * itself, and every other field waits for its setter.
 */
package com.ralbetec.jalnoren.base.analytics;

import java.util.Map;

/**
 * One event with its page path (section, page, area codes), properties and times; immediate
 * events are reported at once.
 */
public class AnalyticsEvent {
    private String eventName;
    /**
     * The setter keeps the caller's array and the getter returns that same array, so changing the
     * array later changes the event.
     */
    private String[] pathCodes;
    private Map<String, String> properties;
    /**
     * Epoch milliseconds at construction; setCreateTime replaces it.
     */
    private long createTime = System.currentTimeMillis();
    private long playTime;
    /**
     * False by default, so an event is batched unless it is marked immediate.
     */
    private boolean immediate;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String[] getPathCodes() {
        return pathCodes;
    }

    public void setPathCodes(String[] pathCodes) {
        this.pathCodes = pathCodes;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public boolean isImmediate() {
        return immediate;
    }

    public void setImmediate(boolean immediate) {
        this.immediate = immediate;
    }
}
