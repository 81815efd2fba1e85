package com.jalnoren.managers;

import com.jalnoren.base.AppLog;

/**
 * The home page's set-up, done when the home page is created.
 */
public class HomeManager {
    private static final HomeManager INSTANCE = new HomeManager();
    private boolean initialized;

    public static HomeManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        initialized = true;
        AppLog.INSTANCE.logFlow("startup_flow", "HomeManager#init");
    }

    public boolean isInitialized() {
        return initialized;
    }
}
