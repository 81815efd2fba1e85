package com.ralbetec.jalnoren.wmrecommend.core.bean;

import java.util.Map;

/**
 * Stand-in for the WeMedia recommend SDK (wmrecommend, not in the sources): one recommended app
 * as AppPromote/Recommends gives it (app key, name, place, image address), with the image the
 * SDK has saved on the device (key = image type: 1 large image, 3 icon).
 */
public class RecommendsBean {
    private String appKey;
    private String appName;
    private int places;
    private String image;
    private Map<Integer, String> localImagePathMap;

    public String getAppKey() {
        return appKey;
    }

    public String getAppName() {
        return appName;
    }

    public int getPlaces() {
        return places;
    }

    public String getImage() {
        return image;
    }

    public Map<Integer, String> getLocalImagePathMap() {
        return localImagePathMap;
    }

    public void setLocalImagePathMap(Map<Integer, String> localImagePathMap) {
        this.localImagePathMap = localImagePathMap;
    }
}
