/*
 * Analysis module contract. On top of EventSink it exposes the per-provider sinks and trackers
 * that AnalysisManager hands out, plus three ways to save events keyed by before and view
 * signatures.
 */
package com.ralbetec.jalnoren.base.modules;

import com.ralbetec.jalnoren.base.analytics.AiolosProvider;
import com.ralbetec.jalnoren.base.analytics.EventSink;
import com.ralbetec.jalnoren.base.interfaces.EventTracker;

public interface AnalysisModule extends EventSink {
    AiolosProvider getAiolos();

    EventSink getFirebase();

    EventSink getUmeng();

    EventTracker getSharjah();

    EventTracker getSharjahAsync();

    void saveEvent(String signBefore, String signView, String jsonFeatures);

    void saveEventTag(String signBefore, String signView);

    void saveEventMsg(String signBefore, String eventData);
}
