/*
 * An immutable answer whose toJson always writes all three keys; the int constants are the codes
 * BBRoute produces for success, thrown or reported failure, bad params, unparseable text and
 * missing routes.
 */
package com.ralbetec.jalnoren.base.route;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * A route's answer, sent back as JSON {"code", "msg", "data"}; code 0 is success.
 */
public class BBRouteResponse {
    public static final int SUCCESS = 0;
    public static final int FAILED = -1;
    public static final int PARAM_ERROR = -2;
    public static final int FORMAT_ERROR = -3;
    public static final int NOT_FOUND = -4;
    private static final Gson GSON = new Gson();
    private final int code;
    private final String msg;
    private final Object data;

    public BBRouteResponse(int code, String msg, Object data) {
        this.code = code;
        this.msg = msg == null ? "" : msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }

    public String toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        // Null data becomes JSON null, so new BBRouteResponse(0, null, null) prints
        // {"code":0,"msg":"","data":null}.
        o.add("data", GSON.toJsonTree(data));
        return o.toString();
    }
}
