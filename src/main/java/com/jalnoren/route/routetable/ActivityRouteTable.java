/*
 * Registers the activity/openBrowser route, which reads a url parameter and opens it in a browser
 * through ApkUtil, answering with a route response.
 */
package com.jalnoren.route.routetable;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.route.BBRoute;
import com.ralbetec.jalnoren.base.route.BBRouteRequest;
import com.ralbetec.jalnoren.base.route.BBRouteResponse;
import com.ralbetec.jalnoren.utils.ApkUtil;

/**
 * Group "activity": open a page outside the game (a web address in the browser).
 */
public class ActivityRouteTable {

    public static void registerRoutes() {
        BBRoute.addAction("activity", "openBrowser", ActivityRouteTable::openBrowser);
    }

    public static BBRouteResponse openBrowser(BBRouteRequest request) {
        String url = request.getStringParam("url", "");
        // An empty or absent url gives a parameter error. An exception from ApkUtil becomes a
        // failed response below instead of reaching the caller.
        if (TextUtils.isEmpty(url)) return BBRoute.getRequestParamError("url为空");
        try {
            ApkUtil.openBrowser(url, 0);
        } catch (Exception e) {
            return BBRoute.getRequestFailed("没有可打开的浏览器");
        }
        return BBRoute.getRequestSuccess();
    }
}
