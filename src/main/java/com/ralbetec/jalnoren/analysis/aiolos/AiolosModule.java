/*
 * Makes Aiolos analytics available under the module name that CoreAnalysis looks up. install
 * stores the settings in AiolosManager2 and then starts it. The module system receives the
 * AiolosAnalytics singleton as the AnalysisApi implementation.
 */
package com.ralbetec.jalnoren.analysis.aiolos;

import com.ralbetec.jalnoren.analysis.interfaces.AnalysisApi;
import com.ralbetec.jalnoren.base.BBModule;

/**
 * Aiolos analytics as module "aiolosAnalysis".
 */
public class AiolosModule extends BBModule<AnalysisApi> {

    /**
     * Registers the module with the app's settings and starts the SDK.
     */
    public static void install(AiolosConfig config) {
        // Storing the config comes before init in this order.
        AiolosManager2.setConfig(config);
        AiolosManager2.init();
    }

    @Override
    public String getModuleName() {
        return "aiolosAnalysis";
    }

    @Override
    public String desc() {
        return "Aiolos analytics";
    }

    @Override
    public String[] listDependencies() {
        // This is the name under which AnalysisCoreModule registers the analytics core.
        return new String[]{"SDK_AnalysisManager"};
    }

    @Override
    protected AnalysisApi getModuleImpl() {
        return AiolosAnalytics.getInstance();
    }
}
