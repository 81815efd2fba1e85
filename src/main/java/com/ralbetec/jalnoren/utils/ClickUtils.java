package com.ralbetec.jalnoren.utils;

import android.view.View;

/**
 * Guards against double taps.
 */
public class ClickUtils {
    private static final long INTERVAL = 800L;
    public static long lastTime;
    private static int lastViewId = View.NO_ID;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(null, INTERVAL);
    }

    public static boolean isFastDoubleClick(View view) {
        return isFastDoubleClick(view, INTERVAL);
    }

    /**
     * True when a click on the same view (or any click, for null) came less than interval ms ago.
     */
    public static synchronized boolean isFastDoubleClick(View view, long interval) {
        long now = System.currentTimeMillis();
        int id = view == null ? View.NO_ID : view.getId();
        boolean fast = (view == null || id == lastViewId) && now - lastTime < interval;
        lastTime = now;
        lastViewId = id;
        return fast;
    }

    /**
     * True (locked) when time is less than the interval after lastTime; the caller records lastTime.
     */
    public static boolean clickLock(long time) {
        return time - lastTime < INTERVAL;
    }
}
