package com.ralbetec.jalnoren.network.util;

import java.util.UUID;

/**
 * The "TrackID" header: a business track id when one is set, else a new id per request.
 */
public class TrackIDGenerator {
    private static String trackId;

    public static synchronized void setTrackId(String id) {
        trackId = id;
    }

    public static synchronized String nextTrackId() {
        if (trackId != null && !trackId.isEmpty()) {
            return trackId;
        }
        return UUID.randomUUID().toString().replace("-", "");
    }
}
