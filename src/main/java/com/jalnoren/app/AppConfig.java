package com.jalnoren.app;

import android.app.Activity;

/**
 * Start-up flags (static) and the app's screen configuration (App.getConfig()).
 */
public class AppConfig {
    /**
     * Set once the game has been loaded in this process.
     */
    public static boolean initialized;
    public static boolean preLoadEngine;
    public static boolean isSplashNoAd;
    public static boolean removeFromParentOnExit;

    public Activity mainActivity;
    public String packageName;
    /**
     * Portrait app; the launcher's declared orientation.
     */
    public boolean vertical;
    /**
     * BACK on the game screen is eaten (unless the screen was opened by a jump).
     */
    public boolean interceptBackKey;

    public boolean isPortrait() {
        return vertical;
    }
}
