/*
 * Holds one ModuleProxy for AnalysisApi bound to the name "aiolosAnalysis"; it is built once, when
 * the class loads, and every getInstance call returns it.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import com.ralbetec.jalnoren.analysis.interfaces.AnalysisApi;

/**
 * The Aiolos analytics, as installed under "aiolosAnalysis".
 */
public class AiolosAnalysisManager {
    private static final AnalysisApi INSTANCE = ModuleProxy.of(AnalysisApi.class, "aiolosAnalysis");

    public static AnalysisApi getInstance() {
        return INSTANCE;
    }
}
