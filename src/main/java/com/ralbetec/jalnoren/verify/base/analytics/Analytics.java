/*
 * Forwards each verify-screen event to AnalysisManager under a fixed event name. Events tied to a
 * verify screen share one format built by record, while the traffic and age events pass their own
 * value or none.
 */
package com.ralbetec.jalnoren.verify.base.analytics;

import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

/**
 * Events of the verify screens, recorded through the app's analytics.
 */
public class Analytics {
    /**
     * One shared instance; the class holds no state, so every caller records through the same
     * methods.
     */
    private static final Analytics INSTANCE = new Analytics();

    public static Analytics get() {
        return INSTANCE;
    }

    /**
     * The second argument joins the verify type and request code, e.g. type 1 and code 5 give
     * "type_1_code_5"; the title kind is passed as its decimal text.
     */
    private static void record(String event, int verifyType, int requestCode, int titleKind) {
        AnalysisManager.recordEvent(event, "type_" + verifyType + "_code_" + requestCode, String.valueOf(titleKind));
    }

    public void onVerifyShow(int verifyType, int requestCode, int titleKind) {
        record("verify_show", verifyType, requestCode, titleKind);
    }

    public void onVerifySuccess(int verifyType, int requestCode, int titleKind) {
        record("verify_success", verifyType, requestCode, titleKind);
    }

    public void onClickRight(int verifyType, int requestCode, int titleKind) {
        record("verify_click_right", verifyType, requestCode, titleKind);
    }

    public void onClickError(int verifyType, int requestCode, int titleKind) {
        record("verify_click_error", verifyType, requestCode, titleKind);
    }

    public void onLock(int verifyType, int requestCode, int titleKind) {
        record("verify_lock", verifyType, requestCode, titleKind);
    }

    public void cancel(int verifyType, int requestCode, int titleKind) {
        record("verify_cancel", verifyType, requestCode, titleKind);
    }

    /**
     * These events carry nothing beyond their name.
     */
    public void trafficVerifySuccess() {
        AnalysisManager.recordEvent("verify_traffic_success");
    }

    public void ageVerifyShow() {
        AnalysisManager.recordEvent("verify_age_show");
    }

    public void ageVerifyResult(String result) {
        AnalysisManager.recordEvent("verify_age_result", "result", result);
    }

    public void viewActivating(String page) {
        AnalysisManager.recordEvent("view_activating", "page", page);
    }
}
