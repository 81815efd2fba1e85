/*
 * Parses protocol text into a platform, a classify, an action and a JSON object of params, and
 * gives typed reads of those params with defaults; a parsed request runs through BBRoute.dispatch.
 */
package com.ralbetec.jalnoren.base.route;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * A protocol call: scheme://classify/action?params, where params are a JSON object or k=v pairs,
 * e.g. jalnoren://ad/showBanner?{"place":1}. platform tells who called (0 app or H5, 1 engine).
 */
public class BBRouteRequest {
    private final int platform;
    private final String classify;
    private final String actionName;
    private final JsonObject params;

    BBRouteRequest(int platform, String classify, String actionName, JsonObject params) {
        this.platform = platform;
        this.classify = classify;
        this.actionName = actionName;
        this.params = params;
    }

    /**
     * Null when the text is not a protocol.
     */
    static BBRouteRequest parse(int platform, String protocol) {
        if (TextUtils.isEmpty(protocol)) return null;
        int scheme = protocol.indexOf("://");
        if (scheme < 0) return null;
        String rest = protocol.substring(scheme + 3);
        int q = rest.indexOf('?');
        String path = q < 0 ? rest : rest.substring(0, q);
        String query = q < 0 ? "" : rest.substring(q + 1);
        int slash = path.indexOf('/');
        // Rejects a path with no slash, a leading slash or a trailing slash; any later slashes
        // stay in the action, so a/b/c gives classify a and action b/c.
        if (slash <= 0 || slash == path.length() - 1) return null;
        JsonObject params = new JsonObject();
        if (query.startsWith("{")) {
            try {
                params = JsonParser.parseString(query).getAsJsonObject();
            } catch (Exception e) {
                // Malformed JSON and JSON that is not an object, such as an array, both reject the
                // whole protocol.
                return null;
            }
        } else if (!query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                // a=1&b%20c becomes {"a":"1","b c":""}, and a key that repeats overwrites its
                // earlier value.
                params.addProperty(Uri.decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : Uri.decode(pair.substring(eq + 1)));
            }
        }
        return new BBRouteRequest(platform, path.substring(0, slash), path.substring(slash + 1), params);
    }

    public int getPlatform() {
        return platform;
    }

    public String getClassify() {
        return classify;
    }

    public String getActionName() {
        return actionName;
    }

    public void addParam(String key, String value) {
        params.addProperty(key, value);
    }

    /**
     * A string param; a JSON object or array param comes as its JSON text.
     */
    public String getStringParam(String key, String def) {
        JsonElement e = params.get(key);
        if (e == null || e.isJsonNull()) return def;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public int getIntParam(String key, int def) {
        try {
            // The default goes in as text so that a missing key parses back to it; " 12 " gives
            // 12, while "1.5", or a JSON number 1.0 read as "1.0", falls back to def.
            return Integer.parseInt(getStringParam(key, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean getBooleanParam(String key, boolean def) {
        String v = getStringParam(key, null);
        if (v == null) return def;
        // Only "true" in any case and "1" count as true; "yes" is false, and a missing or
        // JSON-null key gives def.
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    /**
     * Runs this request through the routes.
     */
    public String openProtocol() {
        // Skips parsing, so a request built with create and filled with addParam runs with the
        // same hooks and answers.
        return BBRoute.dispatch(this);
    }
}
