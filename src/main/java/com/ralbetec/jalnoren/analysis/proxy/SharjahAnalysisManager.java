/*
 * Holds one ModuleProxy built for IAnalysis under "sharjahAnalysis" and hands it out typed as
 * EventRecorder, which compiles only because IAnalysis is assignable to EventRecorder.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import com.ralbetec.jalnoren.base.interfaces.EventRecorder;
import com.ralbetec.jalnoren.base.interfaces.IAnalysis;

/**
 * The Sharjah analytics, as installed under "sharjahAnalysis".
 */
public class SharjahAnalysisManager {
    private static final EventRecorder INSTANCE = ModuleProxy.of(IAnalysis.class, "sharjahAnalysis");

    public static EventRecorder getInstance() {
        return INSTANCE;
    }
}
