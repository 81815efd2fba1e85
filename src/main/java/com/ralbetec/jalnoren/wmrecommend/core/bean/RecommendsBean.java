package com.ralbetec.jalnoren.wmrecommend.core.bean;

import java.util.Map;

/**
 * 一条自媒体推荐：应用名、所在广告位，以及已下载到本地的素材图（key 为图片类型：1 大图，3 图标）。
 */
public class RecommendsBean {
    private String appName;
    private int places;
    private Map<Integer, String> localImagePathMap;

    public String getAppName() {
        return appName;
    }

    public int getPlaces() {
        return places;
    }

    public Map<Integer, String> getLocalImagePathMap() {
        return localImagePathMap;
    }
}
