package com.ralbetec.jalnoren.network.util;

import java.util.UUID;

/**
 * Ids for tracing requests in server logs; the session id lives as long as the process.
 */
public class DebugUtil2 {
    private static final String SESSION_ID = UUID.randomUUID().toString().replace("-", "");

    public static String getSessionId() {
        return SESSION_ID;
    }
}
