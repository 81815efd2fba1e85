package com.ralbetec.jalnoren.baseservice.business;

import com.jalnoren.app.App;
import com.ralbetec.jalnoren.base.AppInfo;
import com.ralbetec.jalnoren.base.BBHelper;

/**
 * The app's business facts for the modules: its info, its type, its orientation, and its exit.
 */
public class AppBusinessHelper {
    /**
     * An app whose main screen hosts the game engine.
     */
    public static final int APP_TYPE_GAME = 1;

    public static AppInfo getAppInfo() {
        return BBHelper.getAppInfo();
    }

    public static int getAppType() {
        return APP_TYPE_GAME;
    }

    public static boolean isScreenVertical() {
        return App.getConfig().vertical;
    }

    public static void exitApp() {
        App.getInstance().exitApp();
    }
}
