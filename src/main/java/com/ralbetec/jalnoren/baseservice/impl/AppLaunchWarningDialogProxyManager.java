package com.ralbetec.jalnoren.baseservice.impl;

import com.ralbetec.jalnoren.base.BBHelper;

/**
 * Whether the app's own implementation shows the launch warning (meta-data
 * BB_APP_LAUNCH_DIALOG_FROM_IMPL), in which case the shared dialog stays away.
 */
public class AppLaunchWarningDialogProxyManager {
    private static final AppLaunchWarningDialogProxyManager INSTANCE = new AppLaunchWarningDialogProxyManager();

    public static AppLaunchWarningDialogProxyManager get() {
        return INSTANCE;
    }

    public boolean isShowDialogFromImpl() {
        return BBHelper.getMetaDataBoolean("BB_APP_LAUNCH_DIALOG_FROM_IMPL", false);
    }
}
