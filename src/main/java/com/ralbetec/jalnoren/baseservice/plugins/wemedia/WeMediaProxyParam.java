/*
 * Plain data holder that an app fills with setters and reads back with getters. No field is
 * checked or derived, so each getter returns exactly the last value set. Unset ints read 0 and
 * unset strings read null.
 */
package com.ralbetec.jalnoren.baseservice.plugins.wemedia;

/**
 * 应用为自媒体广告位给出的参数（图片类型、页面名、广告位、默认数据路径、语音模式）。
 */
public class WeMediaProxyParam {
    private int imageType;
    private String pageCodeStr;
    /**
     * There is no range check on placeId, so any int set is kept.
     */
    private int placeId;
    private String defaultDataPath;
    private int audioMode;

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public String getPageCodeStr() {
        return pageCodeStr;
    }

    public void setPageCodeStr(String pageCodeStr) {
        this.pageCodeStr = pageCodeStr;
    }

    public int getPlaceId() {
        return placeId;
    }

    public void setPlaceId(int placeId) {
        this.placeId = placeId;
    }

    public String getDefaultDataPath() {
        return defaultDataPath;
    }

    public void setDefaultDataPath(String defaultDataPath) {
        this.defaultDataPath = defaultDataPath;
    }

    public int getAudioMode() {
        return audioMode;
    }

    public void setAudioMode(int audioMode) {
        this.audioMode = audioMode;
    }
}
