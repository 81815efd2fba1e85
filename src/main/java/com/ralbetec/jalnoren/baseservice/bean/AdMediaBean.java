/*
 * A plain data holder for one exit-screen ad, filled through setters and read through getters
 * without any checks.
 */
package com.ralbetec.jalnoren.baseservice.bean;

/**
 * 退屏广告的数据：应用名 / 包名 / 跳转地址，以及引导语音的时长（秒，0 表示没有语音）。
 */
public class AdMediaBean {
    /**
     * placementId and materialId are 0 until set, and this class reserves no value among them.
     */
    private int placementId;
    private int materialId;
    private String title;
    private String appKey;
    private String packageName;
    private String imageUrl;
    private String actionUrl;
    /**
     * Counted in whole seconds. As an int it defaults to 0, so an unset bean reads as having no
     * voice guidance.
     */
    private int audioTime;

    public int getPlacementId() {
        return placementId;
    }

    public void setPlacementId(int placementId) {
        this.placementId = placementId;
    }

    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public int getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(int audioTime) {
        this.audioTime = audioTime;
    }
}
