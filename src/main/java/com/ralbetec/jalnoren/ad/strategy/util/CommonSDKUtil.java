/*
 * Builds info-level log lines for API steps under the "Api" tag and for frequency caps under the
 * "Cap" tag. Every method passes its message to LogUtil as a lambda, and every method but the
 * trackInfo overload logs under the given placement id.
 */
package com.ralbetec.jalnoren.ad.strategy.util;

import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.bean.AdTrackInfo;
import com.ralbetec.jalnoren.ad.core.internal.util.log.LogUtil;

/**
 * 接口调用与频控的日志。
 */
public class CommonSDKUtil {
    public static void apiLog(String placementId, String format, String action, String status, Object caller) {
        // Joins format, action, status and caller with single spaces. String concatenation prints
        // a null caller as "null".
        LogUtil.iP(placementId, "Api", () -> format + " " + action + " " + status + " " + caller);
    }

    public static void apiLog(String placementId, String format, String action, String status, boolean preload, Object caller) {
        // For example, format "banner", action "load", status "start" and preload true give
        // "banner load start preload:true " followed by the caller.
        LogUtil.iP(placementId, "Api", () -> format + " " + action + " " + status + " preload:" + preload + " " + caller);
    }

    public static void apiLog(AdTrackInfo trackInfo, String action, String status, String message) {
        // A null trackInfo logs nothing, because the placement id and provider type are both taken
        // from it.
        if (trackInfo != null) {
            LogUtil.iP(trackInfo.getPlacementId(), "Api", () -> trackInfo.getAdProviderType() + " " + action + " " + status + " " + message);
        }
    }

    public static void adUnitLogWhenCap(String placementId, AdTrackInfo trackInfo, String reason, AdPlacement.AdUnit adUnit,
                                        int hourShow, int dayShow, int hourRequestFail, int hourShowFail) {
        // The ad unit is printed through its string form, followed by the four counters as
        // name:value pairs.
        LogUtil.iP(placementId, "Cap", () -> reason + " " + adUnit + " hourShow:" + hourShow + " dayShow:" + dayShow
                + " hourRequestFail:" + hourRequestFail + " hourShowFail:" + hourShowFail);
    }

    public static void adPacementLogWhenCap(String placementId, AdTrackInfo trackInfo, String reason, AdPlacement placement,
                                            int hourShow, int dayShow, int hourRequestFail) {
        // A null placement prints 0 for both caps instead of throwing, as in "capsByDay:0
        // capsByHour:0".
        LogUtil.iP(placementId, "Cap", () -> reason + " capsByDay:" + (placement == null ? 0 : placement.getCapsByDay())
                + " capsByHour:" + (placement == null ? 0 : placement.getCapsByHour()) + " hourShow:" + hourShow
                + " dayShow:" + dayShow + " hourRequestFail:" + hourRequestFail);
    }
}
