/*
 * Sets up the app's JSON route protocol. init registers every route table, then installs a route
 * callback that attaches tracking data to each matching request and sends that data once a
 * response comes back. openProtocol hands a JSON string to BBRoute for dispatch. The getCallBack
 * helpers read callback fields from a request and return an empty string when the request is null.
 */
package com.jalnoren.route;

import android.text.TextUtils;

import com.jalnoren.plugins.pao.TrackPao;
import com.jalnoren.route.routetable.AccountRouteTable;
import com.jalnoren.route.routetable.ActivityRouteTable;
import com.jalnoren.route.routetable.CommonRouteTable;
import com.jalnoren.route.routetable.GameRouteTable;
import com.jalnoren.route.routetable.InAppRouteTable;
import com.jalnoren.route.routetable.MusicRouteTable;
import com.jalnoren.route.routetable.NetworkRoutes;
import com.jalnoren.route.routetable.PermissionRouteTable;
import com.jalnoren.route.routetable.SettingRouteTable;
import com.jalnoren.route.routetable.StorageRouteTable;
import com.jalnoren.route.routetable.SystemRouteTable;
import com.ralbetec.jalnoren.base.route.BBRoute;
import com.ralbetec.jalnoren.base.route.BBRouteCallback;
import com.ralbetec.jalnoren.base.route.BBRouteRequest;
import com.ralbetec.jalnoren.baseservice.route.AdRouteTable;
import com.ralbetec.jalnoren.baseservice.route.WorldRouteTable;

/**
 * app 路由模块
 */
public class BBRouteUtil {
    /**
     * 跳转映射key
     */
    private static final String Firebase_Track_KEY = "FIREBASE_TRACK";

    //初始化json跳转
    public static void init() {
        // Tables are registered before the callback is set; init already calls initRouteTable, so
        // calling initRouteTable again afterwards repeats every registration.
        initRouteTable();
        BBRoute.setRouteCallback(new BBRouteCallback() {
            @Override
            public void onRouteRequest(BBRouteRequest request) {
                //获取该路由对应的追踪数据，存在则添加到请求参数里
                String firbaseTrackKey = "openProtocol_" + request.getClassify()+"/" + request.getActionName();
                String firebaseTrack = TrackPao.getTrackData(firbaseTrackKey);
                if (!TextUtils.isEmpty(firebaseTrack)) {
                    // The tracking data rides on the request under FIREBASE_TRACK so that
                    // onRouteResponse can find it later; requests without stored data get no such
                    // parameter.
                    request.addParam(Firebase_Track_KEY, firebaseTrack);
                }
            }

            @Override
            public void onRouteResponse(BBRouteRequest request, String callbackResult) {
                //提取追踪数据并上报
                String firbaseTrack = request.getStringParam(Firebase_Track_KEY, "");
                // Only requests that had tracking data attached in onRouteRequest carry this
                // parameter, so all other responses send nothing.
                if (!TextUtils.isEmpty(firbaseTrack)) {
                    TrackPao.sendTrackData(firbaseTrack);
                }
            }
        });


    }


    /**
     * 获取json里的collbackName
     */
    public static String getCallBackName(BBRouteRequest request) {
        if (request == null) {
            return "";
        } else {
            return request.getStringParam("callbackName", "");
        }
    }

    /**
     * 获取json里的callbackType
     */
    public static String getCallBackType(BBRouteRequest request) {
        if (request == null) {
            return "";
        } else {
            return request.getStringParam("callbackType", "");
        }
    }


    /**
     * 初始化路由表
     */
    public static void initRouteTable() {
        //整合路由表
        CommonRouteTable.registerRoutes();
        StorageRouteTable.registerRoutes();
        NetworkRoutes.registerRoutes();
        ActivityRouteTable.registerRoutes();
        SettingRouteTable.registerRoutes();
        SystemRouteTable.registerRoutes();
        InAppRouteTable.registerRoutes();
        MusicRouteTable.registerRoutes();
        PermissionRouteTable.registerRoutes();
        // These two tables come from the base service package and are set up through
        // initRouteTable rather than registerRoutes.
        WorldRouteTable.initRouteTable();
        AdRouteTable.initRouteTable();
        GameRouteTable.registerRoutes();
        AccountRouteTable.registerRoutes();
    }

    /**
     * 解析json跳转
     */
    public static String openProtocol(String json) {
        // Passes a fixed 0 as the first argument and returns BBRoute's result string unchanged.
        return BBRoute.openProtocol(0, json);
    }

}
