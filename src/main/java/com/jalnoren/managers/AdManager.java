package com.jalnoren.managers;

import com.jalnoren.app.AppConfig;
import com.jalnoren.base.AppLog;

/**
 * The app's side of the ads: set up once before the modules' SDK stage, after the ad module has
 * been told whether the engine is preloaded.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    private boolean initialized;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        AppLog.INSTANCE.logFlow("startup_flow", "AdManager#init preLoadEngine=" + AppConfig.preLoadEngine);
    }

    public boolean isInitialized() {
        return initialized;
    }
}
