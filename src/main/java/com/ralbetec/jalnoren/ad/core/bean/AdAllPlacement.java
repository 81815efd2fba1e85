/*
 * Response holder with getters only, so only deserialization or reflection can fill its fields. A
 * key that is absent leaves a null list or an interval of 0.
 */
package com.ralbetec.jalnoren.ad.core.bean;

import java.util.List;

/**
 * getAds 的返回：全部广告位、全局配置与统计上报间隔（秒）。
 */
public class AdAllPlacement {
    private List<AdPlacement> places;
    private List<ConfigSettingInfo> configInfos;
    private int batchSendInterval;

    public List<AdPlacement> getPlaces() {
        return places;
    }

    public List<ConfigSettingInfo> getConfigInfos() {
        return configInfos;
    }

    public int getBatchSendInterval() {
        return batchSendInterval;
    }
}
