package com.ralbetec.jalnoren.network.util;

/**
 * The base URL every Retrofit service of the shared client is built on.
 */
public class UrlUtil {
    private static volatile String baseUrl;

    public static void setBaseUrl(String url) {
        baseUrl = url.endsWith("/") ? url : url + "/";
    }

    public static String getBaseUrl() {
        return baseUrl;
    }
}
