/*
 * Mutable request settings for one placement, filled through setters with no validation or
 * defaults, so unset numbers stay 0 and unset references stay null.
 */
package com.ralbetec.jalnoren.ad.core;

import java.util.List;
import java.util.Map;

/**
 * 自媒体（WeMedia）广告位的请求参数。
 */
public class WeMediaAdParam {
    private String pageCodeStr;
    private int placeId;
    private int processNumber;
    private int imageType;
    /**
     * Kept apart from the single imageType; nothing here reconciles the two.
     */
    private List<Integer> imageTypeList;
    private int audioMode;
    /**
     * Stored by reference, so later edits to the caller's map show through here.
     */
    private Map<String, String> utmData;
    private boolean preloadRes;
    /**
     * Independent of preloadRes; both flags are stored as given, and neither implies the other
     * here.
     */
    private boolean forcePreloadResReady;
    /**
     * Null unless set; no default path is chosen here.
     */
    private String defaultDataPath;
    /**
     * Width and height are plain ints with no unit or range check.
     */
    private int width;
    private int height;
    /**
     * The caller's hook for receiving UI data; null until set.
     */
    private IPlaceUiCallback iPlaceUiCallback;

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

    public int getProcessNumber() {
        return processNumber;
    }

    public void setProcessNumber(int processNumber) {
        this.processNumber = processNumber;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public List<Integer> getImageTypeList() {
        return imageTypeList;
    }

    public void setImageTypeList(List<Integer> imageTypeList) {
        this.imageTypeList = imageTypeList;
    }

    public int getAudioMode() {
        return audioMode;
    }

    public void setAudioMode(int audioMode) {
        this.audioMode = audioMode;
    }

    public Map<String, String> getUtmData() {
        return utmData;
    }

    public void setUtmData(Map<String, String> utmData) {
        this.utmData = utmData;
    }

    public boolean isPreloadRes() {
        return preloadRes;
    }

    public void setPreloadRes(boolean preloadRes) {
        this.preloadRes = preloadRes;
    }

    public boolean isForcePreloadResReady() {
        return forcePreloadResReady;
    }

    public void setForcePreloadResReady(boolean forcePreloadResReady) {
        this.forcePreloadResReady = forcePreloadResReady;
    }

    public String getDefaultDataPath() {
        return defaultDataPath;
    }

    public void setDefaultDataPath(String defaultDataPath) {
        this.defaultDataPath = defaultDataPath;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public IPlaceUiCallback getIPlaceUiCallback() {
        return iPlaceUiCallback;
    }

    public void setIPlaceUiCallback(IPlaceUiCallback iPlaceUiCallback) {
        this.iPlaceUiCallback = iPlaceUiCallback;
    }

    /** 自媒体下发的广告位 UI 数据 */
    public interface IPlaceUiCallback {
        void updateUiData(Map<String, String> extras);
    }
}
