package com.jalnoren.utils.network;

import android.text.TextUtils;

import com.jalnoren.utils.BroadcastUtil;

/**
 * Where a game's HTTP request answers go: a named callback, or a method with a key; platform
 * "1" the game, "2" a debug H5 page. With cache on, the last answer is kept.
 */
public class CallbackInfo {
    private String platform = "";
    private String method = "";
    private String key = "";
    private String callbackName = "";
    private boolean cacheEnabled;
    private volatile String cacheResponse = "";

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public String getCacheResponse() {
        return cacheResponse;
    }

    /**
     * Hands the answer (or error text) on: to callbackName as RESULT, else to method under key.
     */
    public void onResult(boolean success, String response) {
        String body = response == null ? "" : response;
        if (cacheEnabled && success) cacheResponse = body;
        if (!TextUtils.isEmpty(callbackName)) {
            BroadcastUtil.sendCallback(callbackName, "RESULT", body);
        } else if (!TextUtils.isEmpty(method)) {
            BroadcastUtil.sendCallback(method, TextUtils.isEmpty(key) ? "RESULT" : key, body);
        }
    }
}
