package com.ralbetec.jalnoren.network.util;

import java.util.UUID;

/**
 * The "TrackID" header: a business track id when one is set, else a new id per request; a set id
 * lasts cacheTimeMillis (0 = until replaced).
 */
public class TrackIDGenerator {
    private static String trackId;
    private static long setAt;
    private static long cacheTimeMillis;

    public static synchronized void setTrackId(String id) {
        trackId = id;
        setAt = System.currentTimeMillis();
    }

    public static synchronized void setCacheTimeMillis(long millis) {
        cacheTimeMillis = millis;
    }

    public static synchronized String nextTrackId() {
        if (trackId != null && !trackId.isEmpty()
                && (cacheTimeMillis <= 0 || System.currentTimeMillis() - setAt < cacheTimeMillis)) {
            return trackId;
        }
        return UUID.randomUUID().toString().replace("-", "");
    }
}
