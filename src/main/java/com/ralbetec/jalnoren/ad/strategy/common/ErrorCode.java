/*
 * Maps strategy-layer code strings to fixed English messages and builds AdError objects from them;
 * any code not listed maps to "unknown".
 */
package com.ralbetec.jalnoren.ad.strategy.common;

import com.ralbetec.jalnoren.ad.core.AdError;

/**
 * 策略层错误码。
 */
public class ErrorCode {
    public static String getMessage(String code) {
        // Switching on a String throws NullPointerException when code is null, so callers must
        // pass a non-null code.
        switch (code) {
            case "100": return "internal error";
            case "201": return "network is not available";
            case "300": return "ad source is invalid";
            case "303": return "out of caps";
            case "304": return "in show interval";
            case "305": return "is loading";
            case "312": return "render fail";
            case "313": return "show fail";
            case "315": return "out of caps on isLoaded";
            case "316": return "ad manager is null";
            case "317": return "bidding loss";
            case "401": return "param or placement is null";
            case "501": return "no fill";
            case "504": return "ad source list is empty";
            case "505": return "all ad sources are limited";
            case "507": return "ad is not loaded";
            case "508": return "activity is null";
            case "509": return "container is null";
            case "511": return "activity is destroyed";
            case "512": return "memory limit";
            default: return "unknown";
        }
    }

    public static AdError getErrorCode(String code) {
        // Creates an AdError with an empty platform code and the looked-up message, for example
        // "501" gives "no fill".
        return new AdError(code, "", getMessage(code));
    }

    public static AdError getErrorCode(String code, String message) {
        // Appends the detail after a colon: ("501", "timeout") gives "no fill: timeout".
        return new AdError(code, "", getMessage(code) + ": " + message);
    }

    public static AdError getErrorCode(String code, String platformCode, String message) {
        // Same as the two-argument form, but also fills in the platform's own code.
        return new AdError(code, platformCode, getMessage(code) + ": " + message);
    }
}
