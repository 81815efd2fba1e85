/*
 * Routes events to analytics modules that are looked up by name on each call; a lookup that yields
 * null is skipped. The untyped recordEvent overloads call the typed ones twice, once for Aiolos
 * and once for Firebase, so page analytics gets nothing from them. A typed call reaches Aiolos
 * through its AnalysisApi only for TYPE_AIOLOS, and reaches page or Firebase analytics through an
 * EventRecorder. The save methods go to Aiolos alone.
 */
package com.ralbetec.jalnoren.analysis.core;

import com.ralbetec.jalnoren.analysis.AnalysisFacade;
import com.ralbetec.jalnoren.analysis.interfaces.AnalysisApi;
import com.ralbetec.jalnoren.analysis.interfaces.FirebaseAnalysisApi;
import com.ralbetec.jalnoren.analysis.interfaces.PageAnalysisApi;
import com.ralbetec.jalnoren.base.ModuleFacade;
import com.ralbetec.jalnoren.base.analytics.EventRecorder;

/**
 * Hands events to the installed analytics SDKs: an untyped event to all of them, a typed one to
 * one (TYPE_AIOLOS, TYPE_PAGE, TYPE_FIREBASE). Saved events go to Aiolos.
 */
public class CoreAnalysis {
    public static final int TYPE_AIOLOS = 1;
    public static final int TYPE_PAGE = 2;
    public static final int TYPE_FIREBASE = 3;
    private static final CoreAnalysis INSTANCE = new CoreAnalysis();

    public static CoreAnalysis getInstance() {
        return INSTANCE;
    }

    private static AnalysisApi aiolos() {
        return ModuleFacade.getModuleAs("aiolosAnalysis", AnalysisApi.class);
    }

    /**
     * Resolves the module afresh each time; null means there is nothing to call for this type.
     */
    private static EventRecorder target(int type) {
        switch (type) {
            case TYPE_AIOLOS:
                // Null for Aiolos, because the callers reach it themselves through aiolos().
                return null;
            case TYPE_PAGE:
                PageAnalysisApi page = AnalysisFacade.getPageAnalysis();
                return page;
            case TYPE_FIREBASE:
                FirebaseAnalysisApi firebase = AnalysisFacade.getFirebaseAnalysis();
                return firebase;
            default:
                // Any unknown type gives null, so the event goes nowhere.
                return null;
        }
    }

    /**
     * Two calls, TYPE_AIOLOS then TYPE_FIREBASE; page analytics is not included.
     */
    public void recordEvent(String eventId) {
        recordEvent(TYPE_AIOLOS, eventId);
        recordEvent(TYPE_FIREBASE, eventId);
    }

    public void recordEvent(String eventId, String label) {
        recordEvent(TYPE_AIOLOS, eventId, label);
        recordEvent(TYPE_FIREBASE, eventId, label);
    }

    public void recordEvent(String eventId, String label, String value) {
        recordEvent(TYPE_AIOLOS, eventId, label, value);
        recordEvent(TYPE_FIREBASE, eventId, label, value);
    }

    public void recordEvent(int type, String eventId) {
        // Example: for type 3 the Aiolos lookup is skipped, and target(3) returns the Firebase
        // module if it is present.
        AnalysisApi aiolos = type == TYPE_AIOLOS ? aiolos() : null;
        if (aiolos != null) aiolos.recordEvent(eventId);
        EventRecorder target = target(type);
        if (target != null) target.recordEvent(eventId);
    }

    public void recordEvent(int type, String eventId, String label) {
        AnalysisApi aiolos = type == TYPE_AIOLOS ? aiolos() : null;
        if (aiolos != null) aiolos.recordEvent(eventId, label);
        EventRecorder target = target(type);
        if (target != null) target.recordEvent(eventId, label);
    }

    public void recordEvent(int type, String eventId, String label, String value) {
        AnalysisApi aiolos = type == TYPE_AIOLOS ? aiolos() : null;
        if (aiolos != null) aiolos.recordEvent(eventId, label, value);
        EventRecorder target = target(type);
        if (target != null) target.recordEvent(eventId, label, value);
    }

    /**
     * Only this save variant passes a key. saveEventTag and saveEventMsg both use Aiolos' plain
     * two-argument record.
     */
    public void saveEvent(String eventId, String label, String key) {
        AnalysisApi aiolos = aiolos();
        if (aiolos != null) aiolos.recordEventWithKey(eventId, label, key);
    }

    public void saveEventTag(String eventId, String label) {
        AnalysisApi aiolos = aiolos();
        if (aiolos != null) aiolos.recordEvent(eventId, label);
    }

    public void saveEventMsg(String eventId, String msg) {
        AnalysisApi aiolos = aiolos();
        if (aiolos != null) aiolos.recordEvent(eventId, msg);
    }
}
