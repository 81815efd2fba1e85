package com.jalnoren.route.routetable;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.route.BBRoute;
import com.ralbetec.jalnoren.utils.LanguageUtil;

/**
 * Group "setting": the app's language and version as the game shows them.
 */
public class SettingRouteTable {

    public static void registerRoutes() {
        BBRoute.addAction("setting", "getLanguage", request -> BBRoute.getRequestSuccess(LanguageUtil.getLanguage()));
        BBRoute.addAction("setting", "getAppVersion", request -> BBRoute.getRequestSuccess(BBHelper.getVersionName()));
    }
}
