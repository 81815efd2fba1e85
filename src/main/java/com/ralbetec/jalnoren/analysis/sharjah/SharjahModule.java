/*
 * Describes the analytics module to the module framework: its name, which matches the key used in
 * SharjahRegistry.register, a fixed version name, a version code from BuildConfig, a dependency on
 * SDK_AnalysisManager, and the shared SharjahAnalytics instance as its implementation.
 */
package com.ralbetec.jalnoren.analysis.sharjah;

import com.ralbetec.jalnoren.base.BBModule;
import com.ralbetec.jalnoren.base.interfaces.IAnalysis;

/**
 * Description：中台统计模块类
 */
public class SharjahModule extends BBModule<IAnalysis> {


    @Override
    public String desc() {
        return null;
    }

    @Override
    public String getModuleName() {
        return "sharjahAnalysis";
    }

    @Override
    public String getVersionName() {
        return "4.3.0";
    }

    @Override
    public int getVersionCode() {
        return BuildConfig.sdkVersionCode;
    }

    @Override
    public void release() {

    }

    @Override
    public String[] listDependencies() {
        return new String[]{"SDK_AnalysisManager"};
    }

    @Override
    protected IAnalysis getModuleImpl() {
        return SharjahAnalytics.getInstance();
    }
}
