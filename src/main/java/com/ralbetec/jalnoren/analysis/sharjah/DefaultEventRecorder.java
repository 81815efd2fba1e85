/*
 * Turns each event into a report through one of two helper classes, after tagging the property map
 * with a debug flag and logging the call. A non-empty path-code array becomes a PagePathDataEntry
 * and goes through EventAssistHelper, while a null or empty one goes through
 * BaseSharjahAssistHelper with no path. In each branch isImmediate picks the immediate or ordinary
 * report call, and the timed method also converts play time to seconds.
 */
package com.ralbetec.jalnoren.analysis.sharjah;

import com.ralbetec.android.analysis.helper.BaseSharjahAssistHelper;
import com.ralbetec.android.analysis.helper.EventAssistHelper;
import com.ralbetec.android.analysis.sharjah.bean.PagePathDataEntry;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * @Description: 中台统计的默认实现
 */
public class DefaultEventRecorder implements EventRecorder {
    @Override
    public void recordEvent(String eventName, String[] pathCodes, Map<String, String> map, boolean isImmediate) {
        // A null map is replaced so the debug flag always has a place to go; a non-null map is the
        // caller's own and receives the flag as well.
        if (map == null) {
            map = new HashMap<>();
        }
        // The value is "1" when BBHelper reports forced debug and "0" otherwise, and put
        // overwrites any isDebug value the caller already set.
        map.put("isDebug", BBHelper.isForceDebug() ? "1" : "0");
        LogUtil.printBorder().print(SharjahAnalytics.TAG, "中台统计:recordEvent", eventName, pathCodes, map);
        PagePathDataEntry pathDataEntry = null;
        // Path codes are positional: index 0 is the section, 1 the page and 2 the area, and
        // anything past index 2 is ignored. For {"s", "p"} the entry gets section s and page p and
        // no area.
        if (pathCodes != null && pathCodes.length > 0) {
            pathDataEntry = new PagePathDataEntry();
            if (pathCodes.length > 2) {
                pathDataEntry.setAreaCode(pathCodes[2]);
            }
            if (pathCodes.length > 1) {
                pathDataEntry.setPageCode(pathCodes[1]);
            }
            pathDataEntry.setSectionCode(pathCodes[0]);
        }
        // A null or zero-length array leaves the entry null, so the event is reported without page
        // path data.
        if (pathDataEntry != null) {
            if (isImmediate) {
                EventAssistHelper.customEventsImmediateReport(eventName, pathDataEntry, null, map);
            } else {
                EventAssistHelper.customEventsReport(eventName, pathDataEntry, null, map);
            }
        } else {
            if (isImmediate) {
                BaseSharjahAssistHelper.customEventsImmediateReport(eventName, false, map);
            } else {
                BaseSharjahAssistHelper.customEventsReport(eventName, false, map);
            }
        }
    }

    @Override
    public void recordEventWidthTime(String eventName, String[] pathCodes, long createTime, long playTime, Map<String, String> map, boolean isImmediate) {
        // Null handling, debug tagging and path-code mapping match recordEvent exactly.
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("isDebug", BBHelper.isForceDebug() ? "1" : "0");
        PagePathDataEntry pathDataEntry = null;
        if (pathCodes != null && pathCodes.length > 0) {
            pathDataEntry = new PagePathDataEntry();
            if (pathCodes.length > 2) {
                pathDataEntry.setAreaCode(pathCodes[2]);
            }
            if (pathCodes.length > 1) {
                pathDataEntry.setPageCode(pathCodes[1]);
            }
            pathDataEntry.setSectionCode(pathCodes[0]);
        }
        LogUtil.printBorder().print(SharjahAnalytics.TAG, "中台统计:recordEventWidthTime", eventName, pathCodes, "createTime:" + createTime, "playTime:" + playTime, map);
        if (pathDataEntry != null) {
            if (isImmediate) {
                // playTime arrives in milliseconds and is sent as whole seconds, truncated: 2500
                // ms becomes 2, and anything under 1000 ms becomes 0.
                EventAssistHelper.customEventsImmediateReportWithTime(eventName, pathDataEntry, null, false, createTime, (int) TimeUnit.MILLISECONDS.toSeconds(playTime), map);
            } else {
                EventAssistHelper.customEventsReportWithTime(eventName, pathDataEntry, null, false, createTime, (int) TimeUnit.MILLISECONDS.toSeconds(playTime), map);
            }
        } else {
            if (isImmediate) {
                BaseSharjahAssistHelper.customEventsImmediateReportWithTime(eventName, false, false, createTime, (int) TimeUnit.MILLISECONDS.toSeconds(playTime), map);
            } else {
                BaseSharjahAssistHelper.customEventsReportWithTime(eventName, false, false, createTime, (int) TimeUnit.MILLISECONDS.toSeconds(playTime), map);
            }
        }
    }
}
