/*
 * Registers util/requestExternalStoragePermission. The route returns success immediately and
 * delivers the real outcome later as an EXTERNAL_STORAGE_PERMISSION_CALLBACK broadcast, whose
 * RESULT extra is 1 for granted and 0 otherwise. An already granted permission is broadcast at
 * once; otherwise the result of request code 12001 decides the value.
 */
package com.jalnoren.route.routetable;

import com.jalnoren.utils.BroadcastUtil;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.route.BBRoute;
import com.ralbetec.jalnoren.base.route.BBRouteFunction;
import com.ralbetec.jalnoren.base.route.BBRouteRequest;
import com.ralbetec.jalnoren.base.route.BBRouteResponse;
import com.ralbetec.jalnoren.baseservice.logic.PhotoAccessRationaleLogic;
import com.ralbetec.jalnoren.baseservice.manager.RequestPermissionManager;
import com.ralbetec.jalnoren.utils.PermissionUtil;

public class PermissionRouteTable {
    public static void registerRoutes() {
        addAction("requestExternalStoragePermission", PermissionRouteTable::requestExternalStoragePermission);
    }

    private static void addAction(String actionName, BBRouteFunction function) {
        BBRoute.addAction("util", actionName, function);
    }

    public static BBRouteResponse requestExternalStoragePermission(BBRouteRequest request) {
        if (PermissionUtil.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            // When the permission is already granted, the broadcast goes out before this route
            // returns.
            notifyPermissionResult("1");
        } else {
            // The listener for request code 12001 is registered before the request starts, so even
            // a quick result still reaches it; this code must match the one passed to
            // requestPermission.
            RequestPermissionManager.await(12001, granted -> notifyPermissionResult(granted ? "1" : "0"));
            // The callback passed as the last argument also broadcasts 0 through the same channel.
            PhotoAccessRationaleLogic.get().requestPermission(BBHelper.getCurrentActivity(),
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                    12001, () -> notifyPermissionResult("0"));
        }
        return BBRoute.getRequestSuccess();
    }

    private static void notifyPermissionResult(String result) {
        BroadcastUtil.sendBroadcast("EXTERNAL_STORAGE_PERMISSION_CALLBACK", "RESULT", result);
    }
}
