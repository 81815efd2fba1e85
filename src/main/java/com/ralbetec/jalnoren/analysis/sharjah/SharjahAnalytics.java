/*
 * Holds one shared IAnalysis instance that forwards every recording call to a replaceable
 * EventRecorder, which is a DefaultEventRecorder until replaced. The overloads differ only in the
 * arguments they fix: those without path codes pass null, the Immediate ones pass true for
 * isImmediate, and the WidthTime ones use the timed recorder method. recordEvent(AnalyticsEvent)
 * unpacks an event object and picks among these overloads.
 */
package com.ralbetec.jalnoren.analysis.sharjah;

import androidx.annotation.NonNull;

import com.ralbetec.jalnoren.base.analytics.AnalyticsEvent;
import com.ralbetec.jalnoren.base.interfaces.IAnalysis;

import java.util.Map;

public class SharjahAnalytics implements IAnalysis {

    public static final String TAG = "SharjahAnalysis";
    /**
     * Created eagerly when the class loads, so getInstance hands back the same object on every
     * call.
     */
    private static SharjahAnalytics INSTANCE = new SharjahAnalytics();

    /**
     * Every event goes through this recorder; setDelegate swaps it for all later calls, and
     * SharjahRegistry.installDelegate does that through getInstance.
     */
    private EventRecorder delegate = new DefaultEventRecorder();

    private void recordEventInternal(String eventName, String[] pathCodes, Map<String, String> properties, boolean isImmediate) {
        delegate.recordEvent(eventName, pathCodes, properties, isImmediate);
    }

    private void recordEventWidthTimeInternal(String eventName, String[] pathCodes, long createTime, long playTime, Map<String, String> properties, boolean isImmediate) {
        delegate.recordEventWidthTime(eventName, pathCodes, createTime, playTime, properties, isImmediate);
    }

    public static SharjahAnalytics getInstance() {
        return INSTANCE;
    }

    public void setDelegate(@NonNull EventRecorder delegate) {
        this.delegate = delegate;
    }

    @Override
    public void recordEvent(String eventName, Map<String, String> properties) {
        // Null path codes make the default recorder report the event without page path data.
        recordEventInternal(eventName, null, properties, false);
    }

    @Override
    public void recordEventImmediate(String eventName, Map<String, String> properties) {
        recordEventInternal(eventName, null, properties, true);
    }

    @Override
    public void recordEventImmediateWidthTime(String eventName, long createTime, long playTime, Map<String, String> properties) {
        recordEventWidthTimeInternal(eventName, null, createTime, playTime, properties, true);
    }

    @Override
    public void recordEventWidthTime(String eventName, long createTime, long playTime, Map<String, String> properties) {
        recordEventWidthTimeInternal(eventName, null, createTime, playTime, properties, false);
    }

    @Override
    public void recordEvent(String eventName, String[] pathCodes, Map<String, String> properties) {
        recordEventInternal(eventName, pathCodes, properties, false);
    }

    @Override
    public void recordEventImmediate(String eventName, String[] pathCodes, Map<String, String> properties) {
        recordEventInternal(eventName, pathCodes, properties, true);
    }

    @Override
    public void recordEventImmediateWidthTime(String eventName, String[] pathCodes, long createTime, long playTime, Map<String, String> properties) {
        recordEventWidthTimeInternal(eventName, pathCodes, createTime, playTime, properties, true);
    }

    @Override
    public void recordEventWidthTime(String eventName, String[] pathCodes, long createTime, long playTime, Map<String, String> properties) {
        recordEventWidthTimeInternal(eventName, pathCodes, createTime, playTime, properties, false);
    }

    @Override
    public void recordEvent(AnalyticsEvent event) {
        // A null event is dropped without reporting anything.
        if (event == null) {
            return;
        }
        // A positive play time selects the timed overloads, while zero or a negative value falls
        // back to the plain ones and the event's create time is not passed on. For example,
        // playTime 0 with isImmediate true ends in recordEventImmediate.
        if (event.getPlayTime() > 0) {
            if (event.isImmediate()) {
                recordEventImmediateWidthTime(event.getEventName(), event.getPathCodes(), event.getCreateTime(), event.getPlayTime(), event.getProperties());
            } else {
                recordEventWidthTime(event.getEventName(), event.getPathCodes(), event.getCreateTime(), event.getPlayTime(), event.getProperties());
            }
        } else {
            if (event.isImmediate()) {
                recordEventImmediate(event.getEventName(), event.getPathCodes(), event.getProperties());
            } else {
                recordEvent(event.getEventName(), event.getPathCodes(), event.getProperties());
            }
        }
    }
}
