package com.ralbetec.jalnoren.overseas.account.base.base;

import com.ralbetec.jalnoren.base.manager.CrashReportManager;

import java.util.Map;

/**
 * Records the account state of the app with the crash reports.
 */
public class BaseAnalysisBusiness {
    public void reportAppState(String state) {
        CrashReportManager.getInstance2().setCustomKey("accountState", state);
    }

    public void reportAppState(Map<String, String> state) {
        CrashReportManager.getInstance2().setCustomData(state);
    }
}
