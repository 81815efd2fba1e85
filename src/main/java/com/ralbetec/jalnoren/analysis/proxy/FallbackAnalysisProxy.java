/*
 * Routes analytics calls to one of two places. Bundle and map events go to the Firebase analysis
 * object that AnalysisFacade returns, and are dropped when that is null. Plain string events go to
 * CoreAnalysis with a leading argument of 3. One instance, built when the class loads, is shared
 * through getInstance.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import android.os.Bundle;

import com.ralbetec.jalnoren.analysis.AnalysisFacade;
import com.ralbetec.jalnoren.analysis.core.CoreAnalysis;
import com.ralbetec.jalnoren.analysis.interfaces.FirebaseAnalysisApi;
import com.ralbetec.jalnoren.base.analytics.AnalyticsEvent;
import com.ralbetec.jalnoren.base.analytics.BaseAnalytics;

import java.util.Map;

public class FallbackAnalysisProxy implements FirebaseAnalysisApi {

    /**
     * Built when the class loads, so getInstance returns a ready object with no locking. The field
     * is package-visible and not final.
     */
    static FallbackAnalysisProxy instance = new FallbackAnalysisProxy();

    public static FallbackAnalysisProxy getInstance() {
        return instance;
    }

    @Override
    public void setKeyValue(String key, String value) {
        BaseAnalytics.setKeyValue(this, key, value);

    }

    @Override
    public void recordEventWithBundle(String eventId, Bundle params) {
        // When the facade has no Firebase analysis, the event is dropped and no error is raised.
        if (AnalysisFacade.getFirebaseAnalysis() != null) {
            AnalysisFacade.getFirebaseAnalysis().recordEventWithBundle(eventId, params);
        }
    }

    @Override
    public void recordEvent(AnalyticsEvent event) {

    }

    @Override
    public void recordEvent(String eventId) {
        // All three string overloads pass the same leading 3. UmengAnalysisManager passes 2 in the
        // same position.
        CoreAnalysis.getInstance().recordEvent(3, eventId);
    }

    @Override
    public void recordEvent(String eventId, String params) {
        CoreAnalysis.getInstance().recordEvent(3, eventId, params);
    }

    @Override
    public void recordEvent(String eventId, String s1, String s2) {
        CoreAnalysis.getInstance().recordEvent(3, eventId, s1, s2);
    }

    @Override
    public void recordEvent(String eventId, Map<String, String> params) {
        // This uses the same null guard as the Bundle overload, so map events also vanish when no
        // Firebase analysis is set.
        if (AnalysisFacade.getFirebaseAnalysis() != null) {
            AnalysisFacade.getFirebaseAnalysis().recordEvent(eventId, params);
        }
    }
}
