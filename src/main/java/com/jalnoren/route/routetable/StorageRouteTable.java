/*
 * Serves the game's storage actions from one PreferenceStore file, which is looked up by name on
 * every call. setItem writes a string, getItem reads it back with the caller's default, and
 * removeItem deletes it. Each handler first reads "key" with an empty default and turns an empty
 * key into a parameter error, so nothing is stored or read under an empty key.
 */
package com.jalnoren.route.routetable;

import android.text.TextUtils;

import com.ralbetec.android.base.util.PreferenceStore;
import com.ralbetec.jalnoren.base.route.BBRoute;
import com.ralbetec.jalnoren.base.route.BBRouteRequest;
import com.ralbetec.jalnoren.base.route.BBRouteResponse;

/**
 * Group "storage": the game's own key-value store (file "game_storage"), kept across starts.
 */
public class StorageRouteTable {
    private static final String STORE = "game_storage";

    public static void registerRoutes() {
        BBRoute.addAction("storage", "setItem", StorageRouteTable::setItem);
        BBRoute.addAction("storage", "getItem", StorageRouteTable::getItem);
        BBRoute.addAction("storage", "removeItem", StorageRouteTable::removeItem);
    }

    public static BBRouteResponse setItem(BBRouteRequest request) {
        String key = request.getStringParam("key", "");
        if (TextUtils.isEmpty(key)) return BBRoute.getRequestParamError("key为空");
        // A missing value is stored as the empty string, not skipped.
        PreferenceStore.getStore(STORE).putString(key, request.getStringParam("value", ""));
        return BBRoute.getRequestSuccess();
    }

    public static BBRouteResponse getItem(BBRouteRequest request) {
        String key = request.getStringParam("key", "");
        if (TextUtils.isEmpty(key)) return BBRoute.getRequestParamError("key为空");
        // An absent key returns the "default" param, which is itself empty if not sent, so a
        // caller cannot tell an absent key from one stored as empty.
        return BBRoute.getRequestSuccess(PreferenceStore.getStore(STORE).getString(key, request.getStringParam("default", "")));
    }

    public static BBRouteResponse removeItem(BBRouteRequest request) {
        String key = request.getStringParam("key", "");
        if (TextUtils.isEmpty(key)) return BBRoute.getRequestParamError("key为空");
        PreferenceStore.getStore(STORE).remove(key);
        return BBRoute.getRequestSuccess();
    }
}
