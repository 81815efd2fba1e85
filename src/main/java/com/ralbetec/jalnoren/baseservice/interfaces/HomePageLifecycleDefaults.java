package com.ralbetec.jalnoren.baseservice.interfaces;

import android.app.Activity;

/**
 * The default handling of the home page events for a module that does not use them: none.
 */
public class HomePageLifecycleDefaults {

    public static void onHomePageStart(IBBHomePageLifecycle lifecycle, Activity activity) {
    }

    public static void onHomePageStop(IBBHomePageLifecycle lifecycle, Activity activity) {
    }

    public static void onHomePageDestroy(IBBHomePageLifecycle lifecycle, Activity activity) {
    }

    public static void onHomePageAttachedToWindow(IBBHomePageLifecycle lifecycle) {
    }

    public static void onHomePageDetachedFromWindow(IBBHomePageLifecycle lifecycle) {
    }

    public static void onHomePageShow(IBBHomePageLifecycle lifecycle, boolean firstShow) {
    }

    public static void onHomePageFirstShow(IBBHomePageLifecycle lifecycle) {
    }
}
