/*
 * A plain data holder for one recommended app. Its fields are null or false until set, and the
 * class never checks them.
 */
package com.ralbetec.jalnoren.baseservice.bean;

/**
 * 一个自媒体（推荐）应用：应用 key、名称、所在广告位，以及是否允许取消。
 */
public class WeMediaData {
    private String appKey;
    private String appName;
    private String places;
    private boolean cancel;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPlaces() {
        return places;
    }

    public void setPlaces(String places) {
        this.places = places;
    }

    /**
     * Named with get rather than is, and false until set.
     */
    public boolean getCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }
}
