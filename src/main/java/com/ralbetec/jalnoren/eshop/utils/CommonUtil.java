package com.ralbetec.jalnoren.eshop.utils;

import android.os.SystemClock;

/**
 * Guards the shop's buttons against double taps.
 */
public final class CommonUtil {
    private static long lastClickTime;

    private CommonUtil() {
    }

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(500);
    }

    /**
     * True when the previous accepted tap was less than interval ms ago; otherwise the tap is
     * accepted and remembered.
     */
    public static synchronized boolean isFastDoubleClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
