package com.ralbetec.jalnoren.ad.core.bean;

/**
 * Code and value pair with getters only; both stay null unless deserialization fills them.
 */
public class ConfigSettingInfo {
    private String configCode;
    private String configValue;

    public String getConfigCode() {
        return configCode;
    }

    public String getConfigValue() {
        return configValue;
    }
}
