package com.ralbetec.jalnoren.network.cache.model;

/**
 * Cache policies. DEFAULT uses the HTTP cache, NO_CACHE none; the others are handled by
 * CacheModeInterceptor.
 */
public enum CacheModel {
    DEFAULT,
    NO_CACHE,
    SPECIALCACHE,
    FIRSTCACHE,
    ONLYREMOTE,
    ONLYCACHE,
    CACHEANDREMOTE,
    FIRSTREMOTE,
    FIRSTREMOTEWITHCACHECHECK,
    CACHEANDREMOTEDISTINCT
}
