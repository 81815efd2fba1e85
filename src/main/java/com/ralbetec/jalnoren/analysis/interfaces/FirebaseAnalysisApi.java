/*
 * Extends EventSink with recording an event from a Bundle or from a string map.
 */
package com.ralbetec.jalnoren.analysis.interfaces;

import android.os.Bundle;

import com.ralbetec.jalnoren.base.analytics.EventSink;

import java.util.Map;

public interface FirebaseAnalysisApi extends EventSink {
    void recordEventWithBundle(String s, Bundle bundle);

    void recordEvent(String s, Map<String, String> map);
}
