/*
 * Static forwarders that a home page implementation can call from its lifecycle methods, each
 * passing its arguments unchanged to the matching HomePageLifecycleDefaults method.
 */
package com.ralbetec.jalnoren.baseservice.interfaces;

import android.app.Activity;

/**
 * The default handling of the home page events (HomePageLifecycleDefaults); BACK is not taken.
 */
public class HomePageLifecycleHelper {

    public static void onStart(IBBHomePageLifecycle lifecycle, Activity activity) {
        HomePageLifecycleDefaults.onHomePageStart(lifecycle, activity);
    }

    public static void onStop(IBBHomePageLifecycle lifecycle, Activity activity) {
        HomePageLifecycleDefaults.onHomePageStop(lifecycle, activity);
    }

    public static void onAttached(IBBHomePageLifecycle lifecycle) {
        HomePageLifecycleDefaults.onHomePageAttachedToWindow(lifecycle);
    }

    public static void onDetached(IBBHomePageLifecycle lifecycle) {
        HomePageLifecycleDefaults.onHomePageDetachedFromWindow(lifecycle);
    }

    public static void onShow(IBBHomePageLifecycle lifecycle, boolean firstShow) {
        HomePageLifecycleDefaults.onHomePageShow(lifecycle, firstShow);
    }

    public static void onFirstShow(IBBHomePageLifecycle lifecycle) {
        HomePageLifecycleDefaults.onHomePageFirstShow(lifecycle);
    }

    /**
     * Returning false means the back press is not consumed, so whoever dispatched it goes on
     * handling it.
     */
    public static boolean onBackPressed(IBBHomePageLifecycle lifecycle) {
        return false;
    }
}
