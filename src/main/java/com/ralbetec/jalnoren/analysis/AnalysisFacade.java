package com.ralbetec.jalnoren.analysis;

import com.ralbetec.jalnoren.analysis.interfaces.FirebaseAnalysisApi;
import com.ralbetec.jalnoren.analysis.interfaces.PageAnalysisApi;
import com.ralbetec.jalnoren.base.ModuleFacade;

/**
 * The installed analytics modules: Firebase ("firebaseAnalysis") and page analytics
 * ("pageAnalysis"); null when not installed.
 */
public class AnalysisFacade {
    private static volatile boolean asyncEnabled;

    public static FirebaseAnalysisApi getFirebaseAnalysis() {
        return ModuleFacade.getModuleAs("firebaseAnalysis", FirebaseAnalysisApi.class);
    }

    public static PageAnalysisApi getPageAnalysis() {
        return ModuleFacade.getModuleAs("pageAnalysis", PageAnalysisApi.class);
    }

    /**
     * Whether Sharjah events are recorded off the calling thread.
     */
    public static boolean isAsyncEnabled() {
        return asyncEnabled;
    }

    public static void setAsyncEnabled(boolean enabled) {
        asyncEnabled = enabled;
    }
}
