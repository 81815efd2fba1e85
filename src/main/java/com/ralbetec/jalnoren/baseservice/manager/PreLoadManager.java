package com.ralbetec.jalnoren.baseservice.manager;

import com.ralbetec.jalnoren.base.proxy.ThreadManager;

/**
 * Runs the modules' preload work off the main thread as soon as it is handed in.
 */
public class PreLoadManager {
    private static final PreLoadManager INSTANCE = new PreLoadManager();

    public interface PreLoadCallback {
        void onPreLoad();
    }

    public static PreLoadManager getInstance() {
        return INSTANCE;
    }

    public void addPreLoadCallback(PreLoadCallback callback) {
        ThreadManager.run(callback::onPreLoad);
    }
}
