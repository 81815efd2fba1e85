/*
 * Static entry point to the analysis module, which ModuleFacade looks up under the key
 * "SDK_AnalysisManager" on every call. Record and save calls are silently dropped when no module
 * is found. The aiolos, firebase and umeng accessors fall back to a default or no-op
 * implementation when the module or its provider is missing. The sharjah accessors return a no-op
 * recorder when no module is found.
 */
package com.ralbetec.jalnoren.base.proxy;

import com.ralbetec.jalnoren.base.analytics.AiolosProvider;
import com.ralbetec.jalnoren.base.analytics.EventRecorder;
import com.ralbetec.jalnoren.base.analytics.EventRecorderWithObject;
import com.ralbetec.jalnoren.base.analytics.AnalyticsEvent;
import com.ralbetec.jalnoren.base.analytics.EventSink;
import com.ralbetec.jalnoren.base.ModuleFacade;
import com.ralbetec.jalnoren.base.impl.DefaultAiolosAnalysis;
import com.ralbetec.jalnoren.base.impl.NoOpAnalytics;
import com.ralbetec.jalnoren.base.impl.NoOpEventRecorder;
import com.ralbetec.jalnoren.base.interfaces.EventTracker;
import com.ralbetec.jalnoren.base.modules.AnalysisModule;

public class AnalysisManager {
    private static AnalysisModule getImpl() {
        // The module is looked up again on each call and not cached here, so it may be absent;
        // every caller below handles null.
        return ModuleFacade.getModuleAs("SDK_AnalysisManager", AnalysisModule.class);
    }

    public static void recordEvent(String eventName) {
        // AnalysisModule is assigned to EventRecorder here, which compiles only because
        // AnalysisModule is a subtype of it.
        EventRecorder impl = getImpl();
        if (impl == null) return;
        impl.recordEvent(eventName);
    }

    public static void recordEvent(String eventName, String key) {
        EventRecorder impl = getImpl();
        if (impl == null) return;
        impl.recordEvent(eventName, key);
    }

    public static void recordEvent(String eventName, String key, String value) {
        EventRecorder impl = getImpl();
        if (impl == null) return;
        impl.recordEvent(eventName, key, value);
    }

    public static void recordEvent(AnalyticsEvent event) {
        // Likewise, AnalysisModule must also be a subtype of EventRecorderWithObject for this
        // object-based overload.
        EventRecorderWithObject impl = getImpl();
        if (impl == null) return;
        impl.recordEvent(event);
    }

    /**
     * The signature strings and the JSON feature payload are passed through unchanged.
     */
    public static void saveEvent(String sign_before, String sign_view, String jsonfeature) {
        AnalysisModule impl = getImpl();
        if (impl == null) return;
        impl.saveEvent(sign_before, sign_view, jsonfeature);
    }

    public static void saveEventMsg(String sign_before, String eventdata) {
        AnalysisModule impl = getImpl();
        if (impl == null) return;
        impl.saveEventMsg(sign_before, eventdata);
    }


    public static void saveEventTag(String sign_before, String sign_view) {
        AnalysisModule impl = getImpl();
        if (impl == null) return;
        impl.saveEventTag(sign_before, sign_view);
    }

    public static AiolosProvider aiolos() {
        AnalysisModule impl = getImpl();
        // getAiolos() runs twice, once for the check and once for the result, so a getter that
        // builds a new object would return a different instance from the one checked.
        if (impl == null || impl.getAiolos() == null) {
            return DefaultAiolosAnalysis.getInstance();
        } else {
            return impl.getAiolos();
        }
    }

    public static EventSink firebase() {
        AnalysisModule impl = getImpl();
        // Same pattern as aiolos(), with the shared no-op sink as the fallback.
        if (impl == null || impl.getFirebase() == null) {
            return NoOpAnalytics.getInstance();
        } else {
            return impl.getFirebase();
        }
    }

    public static EventSink umeng() {
        AnalysisModule impl = getImpl();
        if (impl == null || impl.getUmeng() == null) {
            return NoOpAnalytics.getInstance();
        } else {
            return impl.getUmeng();
        }
    }

    public static EventTracker sharjah() {
        AnalysisModule impl = getImpl();
        if (impl == null || impl.getFirebase() == null) {
            return NoOpEventRecorder.getInstance();
        } else {
            return impl.getSharjah();
        }
    }

    public static EventTracker sharjahAsync() {
        AnalysisModule impl = getImpl();
        if (impl == null || impl.getFirebase() == null) {
            return NoOpEventRecorder.getInstance();
        } else {
            return impl.getSharjahAsync();
        }
    }
}
