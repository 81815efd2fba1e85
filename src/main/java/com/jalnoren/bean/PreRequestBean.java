/*
 * Describes one HTTP request, sent as GET or otherwise as POST, to be issued ahead of need, along
 * with its cached reply. Callers set the fields, call setParamsMapLogic after requestType and
 * paramsStr are set, check checkIsError, call createRequestObserver, then doPreRequest;
 * getCacheResponse later reads what the observer cached. BBHelper.isForceDebug picks the debug or
 * release URL for both validation and sending.
 */
package com.jalnoren.bean;

import android.text.TextUtils;

import com.jalnoren.managers.AppDataManager;
import com.jalnoren.utils.HttpRequestUtil;
import com.jalnoren.utils.network.CallbackInfo;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;

import java.lang.reflect.Type;
import java.util.Map;

public class PreRequestBean {
    private String requestType = "";
    private String releaseUrl = "";
    private String debugUrl = "";
    private String headers = "";
    private String paramsStr = "";//用于POST请求
    /**
     * Filled from paramsStr by setParamsMapLogic for GET requests, or set directly.
     */
    private Map<String, String> paramsMap;//用于GET请求
    private CallbackInfo requestObserver;
    private String response;

    public boolean checkIsError() {
        // Returns true, after logging the reason, on the first missing field.
        if (TextUtils.isEmpty(requestType)) {
            AppDataManager.getInstance().logError("requestType is null");
            return true;
        }
        if (BBHelper.isForceDebug() && TextUtils.isEmpty(debugUrl)) {
            AppDataManager.getInstance().logError("is debugApp and debugUrl is null");
            return true;
        }
        // releaseUrl is required even when forced debug sends to debugUrl.
        if (TextUtils.isEmpty(releaseUrl)) {
            AppDataManager.getInstance().logError("is releaseApp and releaseUrl is null");
            return true;
        }
        return false;
    }


    public void createRequestObserver() {
        requestObserver = new CallbackInfo();
        // Caching is turned on so getCacheResponse can read the reply later.
        requestObserver.setCacheEnabled(true);
    }

    /**
     * The reply goes to the observer from createRequestObserver or setRequestObserver, so one of
     * them is called first.
     */
    public void doPreRequest() {
        // The match is exact and case-sensitive: "GET" sends paramsMap, while "get", "POST" or any
        // other value posts paramsStr as the body.
        if (TextUtils.equals("GET", requestType)) {
            HttpRequestUtil.get(getUrl(), paramsMap, headers, requestObserver);
        } else {
            HttpRequestUtil.post(getUrl(), headers, paramsStr, requestObserver);
        }
    }

    public String getCacheResponse() {
        // Before an observer exists nothing is cached, so an empty string is returned.
        if (requestObserver == null) {
            return "";
        }
        return requestObserver.getCacheResponse();
    }

    public String getDebugUrl() {
        return debugUrl;
    }

    public String getHeaders() {
        return headers;
    }

    public Map<String, String> getParamsMap() {
        return paramsMap;
    }

    public String getParamsStr() {
        return paramsStr;
    }

    public String getReleaseUrl() {
        return releaseUrl;
    }

    public CallbackInfo getRequestObserver() {
        return requestObserver;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getUrl() {
        if (BBHelper.isForceDebug()) {
            return getDebugUrl();
        }
        return getReleaseUrl();
    }

    public void setDebugUrl(String debugUrl) {
        this.debugUrl = debugUrl;
    }

    public void setHeaders(String headers) {
        this.headers = headers;
    }

    public void setParamsMap(Map<String, String> paramsMap) {
        this.paramsMap = paramsMap;
    }

    public void setParamsMapLogic() {
        // Example: type "GET" with paramsStr {"id":"7"} gives paramsMap {id=7}; for other types or
        // an empty string, paramsMap is left as it is.
        if (TextUtils.equals("GET", requestType) && !TextUtils.isEmpty(paramsStr)) {
            try {
                Type mapType = new TypeToken<Map<String, String>>() {
                }.getType();
                paramsMap = JsonUtil.fromJson(paramsStr, mapType);
            }catch (Throwable e){
                e.printStackTrace();
            }
        }
    }


    public void setParamsStr(String paramsStr) {
        this.paramsStr = paramsStr;
    }

    public void setReleaseUrl(String releaseUrl) {
        this.releaseUrl = releaseUrl;
    }

    public void setRequestObserver(CallbackInfo requestObserver) {
        this.requestObserver = requestObserver;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

}
