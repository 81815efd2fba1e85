package com.ralbetec.jalnoren.base;

import com.ralbetec.jalnoren.base.manager.AppForegroundHelper;

/**
 * The app's state as its views ask for it.
 */
public final class AppContext {
    private AppContext() {
    }

    /** True while no activity of the app is on screen. */
    public static boolean isBackground() {
        return !AppForegroundHelper.getInstance().isAppOnForeground();
    }
}
