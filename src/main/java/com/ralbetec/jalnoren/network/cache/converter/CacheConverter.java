package com.ralbetec.jalnoren.network.cache.converter;

/**
 * Turns a cached response body back into text (and text into what is stored).
 */
public interface CacheConverter {
    String toCache(String body);

    String fromCache(String cached);
}
