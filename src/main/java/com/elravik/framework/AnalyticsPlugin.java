/*
 * Contract for analytics plugins, marked by TYPE 2, covering session control, event logging with
 * optional string parameters, and user, channel and logging settings.
 */
package com.elravik.framework;

import java.util.Hashtable;

public interface AnalyticsPlugin {
    public static final int TYPE = 2;
    String getPluginId();
    
    String getSDKVersion();

    void setDebugMode(boolean isDebug);
    void setUserId(String userId);
    void setSessionTimeout(int timeout);
    void startSession();
    void flush();
    void logEvent(String eventId);
    void logEventWithParams(String eventId, Hashtable<String, String> params);

    void setChannel(String channel);
    void setLogEnabled(boolean enabled);
    void setUserProperty(String key, String value);
}
