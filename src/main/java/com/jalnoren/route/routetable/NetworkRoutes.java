/*
 * Bridges route requests to HTTP calls under the base group. The get, post and upload routes
 * validate their parameters, build a CallbackInfo that describes where the asynchronous response
 * should go, start the request through HttpRequestUtil, and return success at once, before any
 * network result exists. A separate IPC action returns the app info held by AppDataManager. Each
 * HTTP route picks its callback the same way: a non-empty callbackName wins, otherwise
 * callback_method and callback_key are used. The platform string comes from the request's
 * platform, with the value 1 remapped by debug mode.
 */
package com.jalnoren.route.routetable;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.managers.AppDataManager;
import com.jalnoren.utils.HttpRequestUtil;
import com.jalnoren.utils.network.CallbackInfo;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.route.BBRoute;
import com.ralbetec.jalnoren.base.route.BBRouteFunction;
import com.ralbetec.jalnoren.base.route.BBRouteRequest;
import com.ralbetec.jalnoren.base.route.BBRouteResponse;
import com.ralbetec.jalnoren.utils.PermissionUtil;

import java.io.File;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求相关路由表
 */
public class NetworkRoutes {


    /**
     * 注册IPC路由
     */
    private static void addIpcAction(String actionName, BBRouteFunction function) {
        // IPC actions share the base group with the regular actions registered through addAction.
        BBRoute.addIPCAction("base", actionName, function);
    }

    /**
     * 注册路由表
     */
    public static void registerRoutes() {
        // getPreRequestData is the only action registered over IPC; the three HTTP routes use
        // plain addAction.
        addIpcAction("getPreRequestData", NetworkRoutes::getPreRequestData);
        addAction("getRequest", NetworkRoutes::getRequest);
        addAction("postRequest", NetworkRoutes::postRequest);
        addAction("uploadFile", NetworkRoutes::uploadFile);
    }

    public static BBRouteResponse getPreRequestData(BBRouteRequest request) {
        return BBRoute.getJsonResult(AppDataManager.getInstance().getAppInfo());
    }

    public static BBRouteResponse getRequest(BBRouteRequest request) {
        String urlPath = request.getStringParam("url", "");
        if (TextUtils.isEmpty(urlPath)) {
            return BBRoute.getRequestParamError("");
        }
        // get_params is a JSON object of string pairs; when it is absent, paramMap stays null and
        // is passed to HttpRequestUtil as is.
        String params = request.getStringParam("get_params", "");
        String headerParams = request.getStringParam("headers", "");
        String callbackMethod = request.getStringParam("callback_method", "");
        String callbackKey = request.getStringParam("callback_key", "");
        Map<String, String> paramMap = null;
        if (!TextUtils.isEmpty(params)) {
            try {
                java.lang.reflect.Type type = new TypeToken<Map<String, String>>(){}.getType();
                // A null parse result and any thrown error both answer with a get_params format
                // error before any request is made.
                paramMap = (Map<String, String>) JsonUtil.fromJson(params, type);
                if (paramMap == null) {
                    return BBRoute.getRequestParamError("get_params格式错误");
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                return BBRoute.getRequestParamError("get_params格式错误");
            }
        }

        //有callbackName时直接使用callback跳转
        String callbackName = request.getStringParam("callbackName", "");
        int ipcType = request.getPlatform();
        // The platform is turned into a string as is, so 0 gives 0; only the value 1 is rewritten
        // below.
        String collType = ipcType + "";

        if (request.getPlatform() == 1) {
            //平台类型为1时按是否调试模式区分回调平台
            boolean isDebugTDebugH5 = App.getInstance().isDebugMode;
            // For platform 1, debug mode gives 2 and release gives 1, so a debug build reports the
            // callback as platform 2.
            if (isDebugTDebugH5) {
                collType = "2";
            } else {
                collType = "1";
            }
        }
        // callbackName takes precedence: when it is non-empty, callback_method and callback_key
        // are ignored.
        CallbackInfo callback = !TextUtils.isEmpty(callbackName) ? createNamedCallback(callbackName, collType) : createMethodCallback(callbackMethod, callbackKey, collType);
        // The call returns before the response arrives; results reach the caller only through the
        // CallbackInfo.
        HttpRequestUtil.get(urlPath, paramMap, headerParams, callback);
        return BBRoute.getRequestSuccess();
    }

    public static BBRouteResponse postRequest(BBRouteRequest request) {
        String urlPath = request.getStringParam("url", "");
        if (TextUtils.isEmpty(urlPath)) {
            return BBRoute.getRequestParamError("");
        }

        // Headers are read from the headers key here, while uploadFile reads header_params.
        String headerParams = request.getStringParam("headers", "");
        // post_params is passed to HttpRequestUtil.post unparsed, as the applicationType argument.
        String applicationType = request.getStringParam("post_params", "");
        String callbackMethod = request.getStringParam("callback_method", "");
        String callbackKey = request.getStringParam("callback_key", "");

        String callbackName = request.getStringParam("callbackName", "");
        int ipcType = request.getPlatform();
        String collType = ipcType + "";
        if (request.getPlatform() == 1) {
            //平台类型为1时按是否调试模式区分回调平台
            boolean isDebugTDebugH5 = App.getInstance().isDebugMode;
            if (isDebugTDebugH5) {
                collType = "2";
            } else {
                collType = "1";
            }
        }
        CallbackInfo callback = !TextUtils.isEmpty(callbackName) ? createNamedCallback(callbackName, collType) : createMethodCallback(callbackMethod, callbackKey, collType);
        HttpRequestUtil.post(urlPath, headerParams, applicationType, callback);
        return BBRoute.getRequestSuccess();
    }

    public static BBRouteResponse uploadFile(BBRouteRequest request) {
        String url = request.getStringParam("url", "");
        // Checks run in this order: url, file_path, file existence, then storage permission; the
        // first one that fails decides the error message.
        if (TextUtils.isEmpty(url)) {
            return BBRoute.getRequestParamError("");
        }
        String filePath = request.getStringParam("file_path", "");
        if (TextUtils.isEmpty(filePath)) {
            return BBRoute.getRequestParamError("file_path为空");
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return BBRoute.getRequestParamError("文件不存在");
        }
        if (!PermissionUtil.hasPermission(PermissionUtil.getPermission("WRITE_EXTERNAL_STORAGE"))) {
            return BBRoute.getRequestParamError("无SD卡存储权限");
        }
        JSONObject params;
        String contentType = request.getStringParam("media_type", "");
        String headerParams = request.getStringParam("header_params", "");
        String postParams = request.getStringParam("post_params", "");
        try {
            // JSONObject rejects an empty string, so an absent post_params falls into the catch
            // and becomes an empty object, while non-empty invalid JSON returns a format error.
            params = new JSONObject(postParams);
        } catch (JSONException e) {
            e.printStackTrace();
            if (!TextUtils.isEmpty(postParams)) {
                return BBRoute.getRequestParamError("post_params格式错误");
            }
            params = new JSONObject();
        }
        try {
            // The File object itself, not its path, is stored under the file key in the params
            // handed to upload.
            params.put("file", file);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //有callbackName时直接使用callback跳转
        String callbackName = request.getStringParam("callbackName", "");
        String callbackMethod = request.getStringParam("callback_method", "");
        String callbackKey = request.getStringParam("callback_key", "");

        int type = request.getPlatform();
        String collType = type + "";
        // Same remapping as getRequest: platform 1 becomes 2 in debug mode and 1 otherwise, and
        // other platforms keep their number.
        if (type == 1) {
            //调试模式回调平台为2，否则为1
            if (App.getInstance().isDebugMode) {
                collType = "2";
            } else {
                collType = "1";
            }
        }

        CallbackInfo callbackInfo = !TextUtils.isEmpty(callbackName) ? createNamedCallback(callbackName, collType) : createMethodCallback(callbackMethod, callbackKey, collType);

        HttpRequestUtil.upload(url, headerParams, params, contentType, callbackInfo);
        return BBRoute.getRequestSuccess();
    }

    private static void addAction(String actionName, BBRouteFunction function) {
        BBRoute.addAction("base", actionName, function);
    }

    //region 网络
    @NotNull
    private static CallbackInfo createMethodCallback(String callbackMethod, String callbackKey, String type) {
        // A method-based callback carries the platform plus callback_method and callback_key,
        // either of which may be an empty string.
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.setPlatform(type);
        callbackInfo.setMethod(callbackMethod);
        callbackInfo.setKey(callbackKey);
        return callbackInfo;
    }

    private static CallbackInfo createNamedCallback(String callbackName, String type) {
        // A name-based callback carries only the platform and callbackName, and leaves method and
        // key unset.
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.setPlatform(type);
        callbackInfo.setCallbackName(callbackName);
        return callbackInfo;
    }
    //endregion


}
