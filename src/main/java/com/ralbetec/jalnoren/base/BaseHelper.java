package com.ralbetec.jalnoren.base;

/**
 * Log helpers used by the base loggers: the caller's class name and the global log switch.
 */
public class BaseHelper {

    public static String getCallerClassName(int callStackIndex) {
        return BBHelper.getCallerClassName(callStackIndex + 1);
    }

    public static boolean isLogEnabled() {
        return BBHelper.isLogEnabled();
    }
}
