/*
 * Static holders for the prefix and timeout, plus a pass-through to BBHelper's graft value.
 */
package com.ralbetec.jalnoren.bbnetwork.util;

import com.ralbetec.jalnoren.base.BBHelper;

/**
 * The platform client's settings before NetworkManager.init hands them to NetworkSettings.
 */
public class NetworkConfig {
    /**
     * Starts empty rather than null; setPrefix stores whatever it is given, null included.
     */
    private static String prefix = "";
    /**
     * Stays 0 until setTimeout is called.
     */
    private static int timeout;

    public static String getPrefix() {
        return prefix;
    }

    public static void setPrefix(String value) {
        prefix = value;
    }

    public static int getGraftNewValue() {
        return BBHelper.getGraftNewValue();
    }

    public static int getTimeout() {
        return timeout;
    }

    public static void setTimeout(int value) {
        timeout = value;
    }
}
