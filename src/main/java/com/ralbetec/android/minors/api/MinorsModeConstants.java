/*
 * Turns minors-mode integer codes for age range, credential type and result into short strings for
 * log lines. No method throws on an unknown code; each falls back to a default text instead.
 */
package com.ralbetec.android.minors.api;

/**
 * Codes of the system's minors mode, as readable text for the log.
 */
public class MinorsModeConstants {
    /**
     * Codes 1 to 5 give the five age bands in rising order. Any other code, including 0 or a
     * negative one, gives unknown.
     */
    public static String ageRangeText(int code) {
        switch (code) {
            case 1:
                return "0-3";
            case 2:
                return "3-8";
            case 3:
                return "8-12";
            case 4:
                return "12-16";
            case 5:
                return "16-18";
            default:
                return "unknown";
        }
    }

    /**
     * Only types 1 to 3 have a name. All other values give unknown.
     */
    public static String authTypeText(int type) {
        switch (type) {
            case 1:
                return "password";
            case 2:
                return "fingerprint";
            case 3:
                return "face";
            default:
                return "unknown";
        }
    }

    /**
     * An unlisted code keeps its number in the text, so the raw value still shows in the log. For
     * example, 7 gives failed(7).
     */
    public static String resultCodeText(int code) {
        switch (code) {
            case 100:
                return "success";
            case 103:
                return "help";
            case -100:
                return "error";
            default:
                return "failed(" + code + ")";
        }
    }
}
