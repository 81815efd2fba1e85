/*
 * A plain holder of app metadata with no logic: the version name and code, the install and update
 * times, a filing number, and the id, key and secret strings the servers know the app by.
 */
package com.ralbetec.jalnoren.base;

/**
 * The app's version and install data, and the keys it is known by on the servers.
 */
public class AppInfo {
    /**
     * String fields start empty except caseNumber, which stays null until setCaseNumber is called;
     * numeric fields start at 0.
     */
    private String versionName = "";
    private int versionCode;
    private long firstInstallTime;
    private long lastUpdateTime;
    private String caseNumber;
    private String appId = "";
    private String appKey = "";
    private String appSecret = "";

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * The app's filing number (its callers show it as "APP备案号"); null until one is set.
     */
    public String getAppVersion() {
        // Reads the same caseNumber field as getCaseNumber, so setCaseNumber changes both results.
        return caseNumber;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public long getFirstInstallTime() {
        return firstInstallTime;
    }

    public void setFirstInstallTime(long firstInstallTime) {
        this.firstInstallTime = firstInstallTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getCaseNumber() {
        return caseNumber;
    }

    public void setCaseNumber(String caseNumber) {
        this.caseNumber = caseNumber;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }
}
