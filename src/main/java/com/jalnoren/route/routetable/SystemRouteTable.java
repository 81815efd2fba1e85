/*
 * Registers system/getDeviceInfo, which answers with DeviceInfo's text for the app context: build
 * details followed by the current screen pixels.
 */
package com.jalnoren.route.routetable;

import com.jalnoren.utils.deviceutils.DeviceInfo;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.route.BBRoute;

/**
 * Group "system": the device the game runs on.
 */
public class SystemRouteTable {

    public static void registerRoutes() {
        BBRoute.addAction("system", "getDeviceInfo", request -> BBRoute.getRequestSuccess(DeviceInfo.getDeviceInfo(BBHelper.getContext())));
    }
}
