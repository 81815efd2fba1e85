package com.ralbetec.jalnoren.baseservice.plugins;

import com.ralbetec.jalnoren.base.BBHelper;

/**
 * The business layer's debug switches: reads the app's debug levels from the system properties.
 */
public class DebugHelper {
    public static void init() {
        BBHelper.initDebugFlags();
    }
}
