package com.jalnoren.aiolos;

import com.jalnoren.aiolos.interfaces.IDeviceInitCallback;

import java.util.Map;

/**
 * Stand-in (Aiolos SDK): the settings Aiolos.startup takes.
 */
public final class AiolosConfigBuild {
    private String appKey;
    private String channel;
    private String platform;
    private String platform2;
    private String projectID;
    private String productID;
    private boolean lifeCycleFromApp;
    private long accountId;
    private boolean enableToInit;
    private int eventArgLength;
    private boolean disableAntiDebug;
    private String promoteType;
    private boolean allowToCollectAndroidId;
    private boolean allowToCollectGoogleAdId;
    private boolean allowToCollectImei;
    private boolean allowToCollectMac;
    private boolean allowToCollectSerial;
    private String deviceType;
    private boolean debugABTest;
    private boolean debugForRequest;
    private Map<String, String> outsideHeader;
    private boolean handleException;
    private int clearEventDataSize;
    private boolean debug;
    private String domainInfo;
    private IDeviceInitCallback iDeviceInitCallback;

    public void setAppKey(String value) {
        appKey = value;
    }

    public void setChannel(String value) {
        channel = value;
    }

    public void setPlatform(String value) {
        platform = value;
    }

    public void setPlatform2(String value) {
        platform2 = value;
    }

    public void setProjectID(String value) {
        projectID = value;
    }

    public void setProductID(String value) {
        productID = value;
    }

    public void setLifeCycleFromApp(boolean value) {
        lifeCycleFromApp = value;
    }

    public void setAccountId(long value) {
        accountId = value;
    }

    public void setEnableToInit(boolean value) {
        enableToInit = value;
    }

    public void setEventArgLength(int value) {
        eventArgLength = value;
    }

    public void setDisableAntiDebug(boolean value) {
        disableAntiDebug = value;
    }

    public void setPromoteType(String value) {
        promoteType = value;
    }

    public void setAllowToCollectAndroidId(boolean value) {
        allowToCollectAndroidId = value;
    }

    public void setAllowToCollectGoogleAdId(boolean value) {
        allowToCollectGoogleAdId = value;
    }

    public void setAllowToCollectImei(boolean value) {
        allowToCollectImei = value;
    }

    public void setAllowToCollectMac(boolean value) {
        allowToCollectMac = value;
    }

    public void setAllowToCollectSerial(boolean value) {
        allowToCollectSerial = value;
    }

    public void setDeviceType(String value) {
        deviceType = value;
    }

    public void setDebugABTest(boolean value) {
        debugABTest = value;
    }

    public void setDebugForRequest(boolean value) {
        debugForRequest = value;
    }

    public void setOutsideHeader(Map<String, String> value) {
        outsideHeader = value;
    }

    public void setHandleException(boolean value) {
        handleException = value;
    }

    public void setClearEventDataSize(int value) {
        clearEventDataSize = value;
    }

    public void setDebug(boolean value) {
        debug = value;
    }

    public void setDomainInfo(String value) {
        domainInfo = value;
    }

    public void setIDeviceInitCallback(IDeviceInitCallback value) {
        iDeviceInitCallback = value;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getChannel() {
        return channel;
    }
}
