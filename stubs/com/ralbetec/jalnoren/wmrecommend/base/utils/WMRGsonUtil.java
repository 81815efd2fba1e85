package com.ralbetec.jalnoren.wmrecommend.base.utils;

import com.google.gson.Gson;

/**
 * Stand-in for the WeMedia recommend SDK (not in the sources): its shared Gson.
 */
public final class WMRGsonUtil {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
