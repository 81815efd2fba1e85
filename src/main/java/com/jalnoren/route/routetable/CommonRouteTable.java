/*
 * Registers two actions in BBRoute's "common" group and handles them. showToast checks its message
 * and shows a short toast; isNetActive wraps NetUtil's check in a success response.
 */
package com.jalnoren.route.routetable;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.route.BBRoute;
import com.ralbetec.jalnoren.base.route.BBRouteRequest;
import com.ralbetec.jalnoren.base.route.BBRouteResponse;
import com.ralbetec.jalnoren.utils.NetUtil;
import com.ralbetec.jalnoren.utils.ToastUtil;

/**
 * Group "common": a toast, and whether the network is up.
 */
public class CommonRouteTable {

    public static void registerRoutes() {
        BBRoute.addAction("common", "showToast", CommonRouteTable::showToast);
        BBRoute.addAction("common", "isNetActive", request -> BBRoute.getRequestSuccess(NetUtil.isNetActive()));
    }

    public static BBRouteResponse showToast(BBRouteRequest request) {
        String message = request.getStringParam("message", "");
        // A missing message reads as the empty default, so an absent and an empty message both get
        // a parameter error and no toast.
        if (TextUtils.isEmpty(message)) {
            return BBRoute.getRequestParamError("message为空");
        }
        ToastUtil.showToastShort(message);
        return BBRoute.getRequestSuccess();
    }
}
