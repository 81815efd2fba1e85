/*
 * Reports a click as fast when the same view, with the same id, was clicked less than 500 ms
 * before; every call records the view, id and time.
 */
package com.ralbetec.jalnoren.autolayout.extensions.utils;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Drops a second click on the same view within 500 ms.
 */
public class ClickUtils {
    private static final long INTERVAL = 500L;
    private static int lastViewId = View.NO_ID;
    private static WeakReference<View> lastViewRef;
    private static long lastTime;

    public static synchronized boolean isFastClick(View view) {
        long now = System.currentTimeMillis();
        // Example: clicks at 1000 and 1400 ms on one view give true; a click on another view in
        // between makes it false.
        boolean fast = lastViewRef != null && view == lastViewRef.get() && view.getId() == lastViewId && now - lastTime < INTERVAL;
        lastViewRef = new WeakReference<>(view);
        lastViewId = view.getId();
        lastTime = now;
        return fast;
    }
}
