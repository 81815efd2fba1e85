package com.jalnoren.helper;

import com.jalnoren.base.AppLog;

/**
 * Starts the outside SDKs once, just before the modules' SDK stage.
 */
public class SdkHelper {
    private static boolean initialized;

    public static void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        AppLog.INSTANCE.logFlow("startup_flow", "SdkHelper#init");
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
