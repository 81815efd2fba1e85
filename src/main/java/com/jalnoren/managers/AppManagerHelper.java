package com.jalnoren.managers;

import com.jalnoren.base.AppLog;

/**
 * Where the user is: on the home page or in a game; counts the home page entries.
 */
public class AppManagerHelper {
    private static boolean inHome;
    private static int homeEnterCount;

    public static void onHomeEnter() {
        inHome = true;
        homeEnterCount++;
        AppLog.INSTANCE.logFlow("startup_flow", "home entered #" + homeEnterCount);
    }

    public static void onHomeResume() {
        inHome = true;
    }

    public static void onIntoGame() {
        inHome = false;
    }

    public static void resetState() {
        inHome = false;
        homeEnterCount = 0;
    }

    public static boolean isInHome() {
        return inHome;
    }

    public static int getHomeEnterCount() {
        return homeEnterCount;
    }
}
