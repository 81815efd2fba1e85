/*
 * Compares Build manufacturer and brand, ignoring case, against fixed maker names. For the second
 * check, a redmi brand also counts.
 */
package com.ralbetec.android.util;

import android.os.Build;

public class RomUtils {

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "huawei".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER) || "xiaomi".equalsIgnoreCase(Build.BRAND)
                || "redmi".equalsIgnoreCase(Build.BRAND);
    }
}
