package com.jalnoren.analytics;

import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

/**
 * The app's event recorder; events go to the analysis module through AnalysisManager.
 */
public class AnalyticsManager {
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    public void recordEvent(String eventName, String key) {
        AnalysisManager.recordEvent(eventName, key);
    }
}
