/*
 * Plain holder for the app's Aiolos settings. The app sets the public fields directly, while the
 * four private ones are only readable through their getters. Every field keeps its Java default
 * (false, 0 or null) unless it is assigned, except enableToInit.
 */
package com.ralbetec.jalnoren.analysis.aiolos;

import com.jalnoren.aiolos.interfaces.IDeviceInitCallback;

import java.util.Map;

/**
 * The app's Aiolos settings, handed to the SDK by AiolosManager2.init.
 */
public class AiolosConfig {
    public String appKey;
    public String channel;
    public String platform;
    public String platform2;
    public String projectId;
    public String productId;
    public boolean lifeCycleFromApp;
    /**
     * The only field that starts non-default: it is true unless the app switches it off.
     */
    public boolean enableToInit = true;
    public int eventArgLength;
    public boolean disableAntiDebug;
    public String promoteType;
    public boolean allowToCollectAndroidId;
    public boolean allowToCollectGoogleAdId;
    public boolean allowToCollectImei;
    public boolean allowToCollectMac;
    public boolean allowToCollectSerial;
    public String deviceType;
    public boolean debugABTest;
    public boolean debugForRequest;
    public Map<String, String> outsideHeader;
    public boolean debug;
    private boolean handleException;
    private int clearEventDataSize;
    private String domainInfo;
    private IDeviceInitCallback deviceInitCallback;

    public boolean getHandleException() {
        return handleException;
    }

    public int getClearEventDataSize() {
        return clearEventDataSize;
    }

    public String getDomainInfo() {
        return domainInfo;
    }

    public IDeviceInitCallback getDeviceInitCallback() {
        return deviceInitCallback;
    }
}
