/*
 * Request ids: a random UUID with its dashes removed, leaving 32 hex characters.
 */
package com.ralbetec.jalnoren.ad.strategy.util;

import java.util.UUID;

public class SDKUtil {
    public static String createRequestId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
