package com.ralbetec.android.config.library.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The config service's answer: ConfigData (category -> items) and VerData, the version of it.
 */
public class ServerData {
    @SerializedName(value = "ConfigData", alternate = {"configData"})
    private Object configData;
    @SerializedName(value = "VerData", alternate = {"verData"})
    private String verData;

    public Object getConfigData() {
        return configData;
    }

    public String getVerData() {
        return verData;
    }
}
