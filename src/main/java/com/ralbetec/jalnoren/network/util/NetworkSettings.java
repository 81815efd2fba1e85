/*
 * Reads the product id and keys from the app's meta-data on each call, and holds three
 * process-wide values that callers set.
 */
package com.ralbetec.jalnoren.network.util;

import android.os.Build;

import com.ralbetec.jalnoren.base.BBHelper;

/**
 * The product's server identity and keys, from the manifest meta-data APP_ID, APP_KEY and
 * APP_SECRET (the ones App reads), plus the settings NetworkManager.init hands on.
 */
public class NetworkSettings {
    /**
     * Plain statics without synchronization; prefix starts as "" and the two ints as 0 until set.
     */
    private static String prefix = "";
    private static int graftNewValue;
    private static int timeout;

    /**
     * An empty or non-numeric APP_ID gives 0; for example "12a" fails to parse and returns 0.
     */
    public static int getProductId() {
        try {
            return Integer.parseInt(getMeta("APP_ID"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A missing meta-data bundle or key gives "", so the keys come back empty rather than null.
     */
    private static String getMeta(String key) {
        Object value = BBHelper.getMetaData() == null ? null : BBHelper.getMetaData().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public static String getXXteaKey() {
        return getMeta("APP_KEY");
    }

    /**
     * Returns the same value as getXXteaKey.
     */
    public static String getDefaultKey() {
        return getXXteaKey();
    }

    public static String getSecretKey() {
        return getMeta("APP_SECRET");
    }

    public static String getModelCode() {
        return Build.MODEL;
    }

    public static String getPrefix() {
        return prefix;
    }

    public static void setPrefix(String value) {
        prefix = value;
    }

    public static int getGraftNewValue() {
        return graftNewValue;
    }

    public static void setGraftNewValue(int value) {
        graftNewValue = value;
    }

    public static int getTimeout() {
        return timeout;
    }

    public static void setTimeout(int value) {
        timeout = value;
    }
}
