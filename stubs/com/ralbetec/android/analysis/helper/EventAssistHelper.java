package com.ralbetec.android.analysis.helper;

import com.ralbetec.android.analysis.sharjah.bean.PagePathDataEntry;

import java.util.Map;

/**
 * Stand-in (Sharjah SDK): page-path events, kept with BaseSharjahAssistHelper's.
 */
public final class EventAssistHelper {

    public static void customEventsReport(String event, PagePathDataEntry path, Object extra, Map<String, String> properties) {
        BaseSharjahAssistHelper.record("report", event, path, properties);
    }

    public static void customEventsImmediateReport(String event, PagePathDataEntry path, Object extra, Map<String, String> properties) {
        BaseSharjahAssistHelper.record("immediate", event, path, properties);
    }

    public static void customEventsReportWithTime(String event, PagePathDataEntry path, Object extra, boolean flag, long createTime, int seconds, Map<String, String> properties) {
        BaseSharjahAssistHelper.record("report", event, path + " " + createTime + "+" + seconds + "s", properties);
    }

    public static void customEventsImmediateReportWithTime(String event, PagePathDataEntry path, Object extra, boolean flag, long createTime, int seconds, Map<String, String> properties) {
        BaseSharjahAssistHelper.record("immediate", event, path + " " + createTime + "+" + seconds + "s", properties);
    }
}
