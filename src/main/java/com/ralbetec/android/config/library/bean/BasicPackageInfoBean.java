/*
 * Immutable holder for a base URL and a data-process switch, both fixed by the constructor; it
 * only stores and returns them.
 */
package com.ralbetec.android.config.library.bean;

/**
 * Where and how the app's config is fetched.
 */
public class BasicPackageInfoBean {
    private final String baseUrl;
    private final boolean configDataProcessSwitch;

    public BasicPackageInfoBean(String baseUrl, boolean configDataProcessSwitch) {
        this.baseUrl = baseUrl;
        this.configDataProcessSwitch = configDataProcessSwitch;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public boolean isConfigDataProcessSwitch() {
        return configDataProcessSwitch;
    }
}
