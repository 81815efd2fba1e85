package com.jalnoren.managers;

import android.os.SystemClock;

import com.jalnoren.base.AppLog;

/**
 * Times the start-up: from the Application's creation to the home page being ready.
 */
public class StartupHelper {
    private static long appCreateTime;
    private static long homeReadyTime;

    public static void onAppCreate() {
        appCreateTime = SystemClock.elapsedRealtime();
        homeReadyTime = 0;
    }

    public static void prepare() {
        if (appCreateTime > 0 && homeReadyTime == 0) {
            homeReadyTime = SystemClock.elapsedRealtime();
            AppLog.INSTANCE.logFlow("startup_flow", "home ready after " + (homeReadyTime - appCreateTime) + " ms");
        }
    }

    /**
     * Milliseconds from app create to home ready; -1 until then.
     */
    public static long getStartupDuration() {
        return homeReadyTime == 0 ? -1 : homeReadyTime - appCreateTime;
    }
}
