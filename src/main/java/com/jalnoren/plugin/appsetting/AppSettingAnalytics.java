/*
 * Singleton that records two fixed analytics events through AnalysisManager; the private
 * constructor leaves the static instance as the only object.
 */
package com.jalnoren.plugin.appsetting;

import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

import org.jetbrains.annotations.NotNull;

/**
 * 设置页面数据统计相关
 */
public final class AppSettingAnalytics {

    @NotNull
    public static final AppSettingAnalytics instance = new AppSettingAnalytics();

    private AppSettingAnalytics() {
    }

    public void recordFirstEvent() {
        AnalysisManager.recordEvent("P3745ACBB_982C_D281_91BF_FB074282785D");
    }

    public void recordSecondEvent() {
        AnalysisManager.recordEvent("G2329B50E_1A09_1A58_EEA7_B8D06F131E07");
    }
}
