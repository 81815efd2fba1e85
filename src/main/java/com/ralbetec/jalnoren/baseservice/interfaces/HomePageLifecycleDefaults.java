package com.ralbetec.jalnoren.baseservice.interfaces;

import android.app.Activity;

/**
 * The default home page callbacks of a module: a module that does not care about an event does
 * nothing on it.
 */
public final class HomePageLifecycleDefaults {
    private HomePageLifecycleDefaults() {
    }

    public static void onHomePageStart(IBBHomePageLifecycle instance, Activity activity) {
    }

    public static void onHomePageStop(IBBHomePageLifecycle instance, Activity activity) {
    }

    public static void onHomePageDestroy(IBBHomePageLifecycle instance, Activity activity) {
    }

    public static void onHomePageAttachedToWindow(IBBHomePageLifecycle instance) {
    }

    public static void onHomePageDetachedFromWindow(IBBHomePageLifecycle instance) {
    }

    public static void onHomePageFirstShow(IBBHomePageLifecycle instance) {
    }

    public static void onHomePageShow(IBBHomePageLifecycle instance, boolean firstShow) {
    }
}
