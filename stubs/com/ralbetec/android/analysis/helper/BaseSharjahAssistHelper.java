package com.ralbetec.android.analysis.helper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Sharjah analytics SDK's reporter (the maker's own; not rebuilt): events are
 * kept in recorded() as "event [flags] {properties}" instead of being uploaded.
 */
public final class BaseSharjahAssistHelper {
    static final List<String> RECORDED = Collections.synchronizedList(new ArrayList<>());

    public static List<String> recorded() {
        return RECORDED;
    }

    static void record(String kind, String event, Object detail, Map<String, String> properties) {
        RECORDED.add(kind + " " + event + " " + detail + " " + properties);
    }

    public static void customEventsReport(String event, boolean flag, Map<String, String> properties) {
        record("report", event, flag, properties);
    }

    public static void customEventsImmediateReport(String event, boolean flag, Map<String, String> properties) {
        record("immediate", event, flag, properties);
    }

    public static void customEventsReportWithTime(String event, boolean flag, boolean flag2, long createTime, int seconds, Map<String, String> properties) {
        record("report", event, createTime + "+" + seconds + "s", properties);
    }

    public static void customEventsImmediateReportWithTime(String event, boolean flag, boolean flag2, long createTime, int seconds, Map<String, String> properties) {
        record("immediate", event, createTime + "+" + seconds + "s", properties);
    }
}
