/*
 * Registers three routes under the inAppOrder group. Both query routes return an empty-string JSON
 * result. The purchase route checks its required parameters and answers with a format error if any
 * of them is missing.
 */
package com.jalnoren.route.routetable;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.route.BBRoute;
import com.ralbetec.jalnoren.base.route.BBRouteFunction;
import com.ralbetec.jalnoren.base.route.BBRouteRequest;
import com.ralbetec.jalnoren.base.route.BBRouteResponse;

/**
 * 内购模块路由表(RouteTable)
 */
public class InAppRouteTable {
    public static final String INAPP_ORDER_GROUP = "inAppOrder";

    public static void registerRoutes() {

        addAction("inAppPurchase", InAppRouteTable::purchaseInApp);
        addAction("getInAppOrder", InAppRouteTable::queryInAppOrder);
        addAction("getInAppGoodsInfoListJson", InAppRouteTable::queryGoodsInfoList);
    }

    private static void addAction(String actionName, BBRouteFunction function) {
        BBRoute.addAction(INAPP_ORDER_GROUP, actionName, function);
    }


    public static BBRouteResponse queryGoodsInfoList(BBRouteRequest request) {
        return BBRoute.getJsonResult("");
    }

    public static BBRouteResponse queryInAppOrder(BBRouteRequest request) {
        return BBRoute.getJsonResult("");
    }

    public static BBRouteResponse purchaseInApp(BBRouteRequest request) {
        // 校验参数
        String productId = request.getStringParam("productId", "");
        String money = request.getStringParam("money", "");
        String productName = request.getStringParam("productName", "");
        String ident = request.getStringParam("ident", "");
        boolean isLimitFree = request.getBooleanParam("isLimitFree", false);
        String userType = request.getStringParam("userType", "");
        boolean isVerify = request.getBooleanParam("isVerify", true);
        // productId, money, productName and ident are required; an absent or empty value for any
        // of them yields a format error before anything else happens.
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(money) || TextUtils.isEmpty(productName)
                || TextUtils.isEmpty(ident)) {
            return BBRoute.getRequestFormatError();
        }
        // Every request that passes validation gets a failure response carrying this fixed
        // message.
        return BBRoute.getRequestFailed("没找到对应id的商品信息");
    }
}
