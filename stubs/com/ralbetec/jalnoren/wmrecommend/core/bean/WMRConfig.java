package com.ralbetec.jalnoren.wmrecommend.core.bean;

import android.content.Context;

import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IAnalyticsInterface;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IWMRCallback;

import java.util.List;

/**
 * Stand-in for the WeMedia recommend SDK (wmrecommend, not in the sources):  the app's settings for the
 * SDK. The hosts are apppromoteapi. / apppromotestats. on the domain.
 */
public class WMRConfig {
    private String businessId;
    private Context context;
    private String channel;
    private boolean screenVertical;
    private boolean debug;
    private int aiolosProductId;
    private String domainInfo;
    private String headInDemoMode;
    private boolean allowToUseInstalledAppList;
    private boolean disablePersonalData;
    private IAnalyticsInterface iAnalyticsInterface;
    private IWMRCallback callback;
    private List<Object> placeConfigList;
    private String defaultDataJsonFilePath;
    private String defaultDataResourcePath;
    private int runEnvironment;

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setScreenVertical(boolean screenVertical) {
        this.screenVertical = screenVertical;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public int getAiolosProductId() {
        return aiolosProductId;
    }

    public void setAiolosProductId(int aiolosProductId) {
        this.aiolosProductId = aiolosProductId;
    }

    public String getDomainInfo() {
        return domainInfo;
    }

    public void setDomainInfo(String domainInfo) {
        this.domainInfo = domainInfo;
    }

    public String getHeadInDemoMode() {
        return headInDemoMode;
    }

    public void setHeadInDemoMode(String headInDemoMode) {
        this.headInDemoMode = headInDemoMode;
    }

    public boolean isAllowToUseInstalledAppList() {
        return allowToUseInstalledAppList;
    }

    public void setAllowToUseInstalledAppList(boolean allowToUseInstalledAppList) {
        this.allowToUseInstalledAppList = allowToUseInstalledAppList;
    }

    public void setDisablePersonalData(boolean disablePersonalData) {
        this.disablePersonalData = disablePersonalData;
    }

    public IAnalyticsInterface getIAnalyticsInterface() {
        return iAnalyticsInterface;
    }

    public void setIAnalyticsInterface(IAnalyticsInterface iAnalyticsInterface) {
        this.iAnalyticsInterface = iAnalyticsInterface;
    }

    public IWMRCallback getCallback() {
        return callback;
    }

    public void setCallback(IWMRCallback callback) {
        this.callback = callback;
    }

    public void setPlaceConfigList(List<Object> placeConfigList) {
        this.placeConfigList = placeConfigList;
    }

    public void setDefaultDataJsonFilePath(String defaultDataJsonFilePath) {
        this.defaultDataJsonFilePath = defaultDataJsonFilePath;
    }

    public void setDefaultDataResourcePath(String defaultDataResourcePath) {
        this.defaultDataResourcePath = defaultDataResourcePath;
    }

    public void setRunEnvironment(int runEnvironment) {
        this.runEnvironment = runEnvironment;
    }
}
