/*
 * Contract for generic SDK plugins, marked by TYPE 1, that exchange JSON requests, results and
 * configuration and report a priority and per-key support.
 */
package com.elravik.framework;

import org.json.JSONObject;

public interface SdkPlugin {
    public static final int TYPE = 1;
    String getPluginId();
    
    String getSDKVersion();

    void sendRequest(JSONObject param);
    void handleResult(JSONObject param);

    void setConfig(JSONObject config);

    void setState(int state);
    void setDebugMode(boolean isDebug);

    float getPriority();

    boolean isSupported (int iPrimaryKey);
}
