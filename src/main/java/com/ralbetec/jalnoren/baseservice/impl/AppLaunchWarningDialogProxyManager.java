package com.ralbetec.jalnoren.baseservice.impl;

/**
 * Whether the base module itself shows the app launch warning (instead of the shared dialog).
 */
public class AppLaunchWarningDialogProxyManager {
    private static final AppLaunchWarningDialogProxyManager INSTANCE = new AppLaunchWarningDialogProxyManager();

    public static AppLaunchWarningDialogProxyManager get() {
        return INSTANCE;
    }

    public boolean isShowDialogFromImpl() {
        return false;
    }
}
