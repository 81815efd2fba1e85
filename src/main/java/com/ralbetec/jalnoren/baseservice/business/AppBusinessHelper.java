/*
 * Static entry points that pass business questions and start-up actions on to App, ApkUtil and two
 * singletons. The only state kept is one shared BusinessAppInfo.
 */
package com.ralbetec.jalnoren.baseservice.business;

import com.jalnoren.app.App;
import com.ralbetec.jalnoren.baseservice.logic.PhotoAccessRationaleLogic;
import com.ralbetec.jalnoren.baseservice.manager.AppLaunchWarningDialogManager;
import com.ralbetec.jalnoren.utils.ApkUtil;

/**
 * Business-level app facts and start-up steps.
 */
public class AppBusinessHelper {
    private static final BusinessAppInfo APP_INFO = new BusinessAppInfo();

    public static BusinessAppInfo getAppInfo() {
        return APP_INFO;
    }

    /**
     * 1 for an app that hosts a game engine (this shell), 0 otherwise.
     */
    public static int getAppType() {
        // Fixed here, with no check made, so every caller gets 1.
        return 1;
    }

    public static boolean isScreenVertical() {
        return App.getInstance().isScreenVertical();
    }

    public static void exitApp() {
        App.getInstance().exitApp();
    }

    public static void initAppLaunchWarningDialog() {
        AppLaunchWarningDialogManager.get().init();
    }

    public static void initRequestPermission() {
        PhotoAccessRationaleLogic.get().init();
    }

    /**
     * Stateless, so the single shared instance gives the same answers any other instance would.
     */
    public static class BusinessAppInfo {
        /** The Google Play build. */
        public boolean isGoogle() {
            return ApkUtil.isInternationalApp();
        }
    }
}
