/*
 * Keeps one process-wide table from "classify/actionName" to an action. Protocol text is parsed
 * into a BBRouteRequest, dispatch looks the action up and runs it between the optional callback's
 * two hooks, and every outcome (missing route, thrown exception or returned response) becomes
 * BBRouteResponse JSON.
 */
package com.ralbetec.jalnoren.base.route;

import com.google.gson.Gson;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The protocol router: route tables add actions under a group (classify), and a protocol string
 * from the engine, an H5 page or the app is dispatched to its action; the answer is JSON.
 */
public class BBRoute {
    /**
     * The key is classify + "/" + actionName, e.g. "ad/showBanner"; adding an existing key
     * replaces its action.
     */
    private static final Map<String, BBRouteFunction> ACTIONS = new ConcurrentHashMap<>();
    /**
     * volatile so that a callback set on one thread is seen by dispatch on another.
     */
    private static volatile BBRouteCallback routeCallback;

    public static void addAction(String classify, String actionName, BBRouteFunction function) {
        ACTIONS.put(classify + "/" + actionName, function);
    }

    /**
     * An action callable from other processes; this build runs in one, so it is a plain action.
     */
    public static void addIPCAction(String classify, String actionName, BBRouteFunction function) {
        addAction(classify, actionName, function);
    }

    /**
     * The registered routes, as "classify/actionName".
     */
    public static java.util.Set<String> getActionNames() {
        // A live view of the table, not a copy: later additions show up in it, and removing a name
        // from it removes that route.
        return ACTIONS.keySet();
    }

    public static void setRouteCallback(BBRouteCallback callback) {
        routeCallback = callback;
    }

    public static BBRouteRequest create(int platform, String protocol) {
        BBRouteRequest request = BBRouteRequest.parse(platform, protocol);
        // Never returns null: unparseable text gives an empty request, which dispatch answers with
        // "no route /".
        return request != null ? request : new BBRouteRequest(platform, "", "", new com.google.gson.JsonObject());
    }

    public static String openProtocol(int platform, String protocol) {
        BBRouteRequest request = BBRouteRequest.parse(platform, protocol);
        if (request == null) {
            return getRequestFormatError().toJson();
        }
        return dispatch(request);
    }

    static String dispatch(BBRouteRequest request) {
        BBRouteFunction function = ACTIONS.get(request.getClassify() + "/" + request.getActionName());
        if (function == null) {
            return new BBRouteResponse(BBRouteResponse.NOT_FOUND, "no route " + request.getClassify() + "/" + request.getActionName(), null).toJson();
        }
        // Read once into a local so the request and response hooks go to the same callback even if
        // it is replaced mid-call; neither hook fires for an unknown route.
        BBRouteCallback callback = routeCallback;
        if (callback != null) callback.onRouteRequest(request);
        String result;
        try {
            BBRouteResponse response = function.apply(request);
            // An action that returns null counts as plain success:
            // {"code":0,"msg":"","data":null}.
            result = (response == null ? getRequestSuccess() : response).toJson();
        } catch (Exception e) {
            LogUtil.e("BBRoute", request.getClassify() + "/" + request.getActionName() + " failed: " + e);
            // String.valueOf gives "null" as the message when the exception has none.
            result = getRequestFailed(String.valueOf(e.getMessage())).toJson();
        }
        // The hooks sit outside the try, so an exception thrown by a callback reaches the caller.
        if (callback != null) callback.onRouteResponse(request, result);
        return result;
    }

    public static BBRouteResponse getRequestSuccess() {
        return new BBRouteResponse(BBRouteResponse.SUCCESS, "", null);
    }

    public static BBRouteResponse getRequestSuccess(Object data) {
        return new BBRouteResponse(BBRouteResponse.SUCCESS, "", data);
    }

    /**
     * Success whose data is the given JSON text (or any value as is).
     */
    public static BBRouteResponse getJsonResult(Object json) {
        if (json instanceof String && !((String) json).isEmpty()) {
            try {
                // Parsing makes the data nested JSON, so "{\"a\":1}" is answered as "data":{"a":1}
                // rather than as a quoted string; text that fails to parse, and values that are
                // not strings, go in as they are.
                return getRequestSuccess(new Gson().fromJson((String) json, com.google.gson.JsonElement.class));
            } catch (Exception ignored) {
            }
        }
        return getRequestSuccess(json);
    }

    public static BBRouteResponse getRequestFailed(String msg) {
        return new BBRouteResponse(BBRouteResponse.FAILED, msg, null);
    }

    public static BBRouteResponse getRequestParamError(String msg) {
        // An empty message is replaced by "param error".
        return new BBRouteResponse(BBRouteResponse.PARAM_ERROR, msg.isEmpty() ? "param error" : msg, null);
    }

    public static BBRouteResponse getRequestFormatError() {
        return new BBRouteResponse(BBRouteResponse.FORMAT_ERROR, "format error", null);
    }
}
