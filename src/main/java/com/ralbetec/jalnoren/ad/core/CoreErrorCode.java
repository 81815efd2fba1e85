/*
 * Turns the core numeric error codes into short English messages for listeners.
 */
package com.ralbetec.jalnoren.ad.core;

public class CoreErrorCode {
    public static String getErrorMessage(int code) {
        switch (code) {
            case 50001:
                return "ad unit id is empty";
            case 50002:
                return "ad provider is not supported";
            case 50003:
                return "no ad material";
            case 50004:
                return "render view is missing";
            // Unmatched codes still get a message; for example, 123 gives "unknown error 123".
            default:
                return "unknown error " + code;
        }
    }
}
