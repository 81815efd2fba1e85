/*
 * Holds the single NetworkLogger instance that all callers share.
 */
package com.ralbetec.jalnoren.bbnetwork.logging;

public class LoggerProvider {
    private static final NetworkLogger LOGGER = new NetworkLogger();

    public static NetworkLogger getLogger() {
        return LOGGER;
    }
}
