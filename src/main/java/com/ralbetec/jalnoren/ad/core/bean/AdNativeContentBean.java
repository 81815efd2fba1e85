/*
 * Holds one ad creative's text, media links, sizing, click action and daily limits. Most fields
 * have only getters, so their values come from deserialization. The transient fields carry runtime
 * objects that never go into JSON.
 */
package com.ralbetec.jalnoren.ad.core.bean;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 广告素材内容。自有广告的素材由广告服务器随广告源下发（见 AdPlacement.AdUnit#getMaterials）。
 * actionType: 1 打开网页（actionUrl），2 去应用市场（appKey），3 深度链接（actionUrl）。
 */
public class AdNativeContentBean {
    private int materialId;
    private String title;
    private String description;
    private String icon;
    /**
     * Starts empty, but deserialization can still overwrite it with null, which getImgList
     * repairs.
     */
    private List<String> imgList = new ArrayList<>();
    private String videoUrl;
    private String audioUrl;
    private String adConfig;
    private boolean hasVideo;
    /**
     * Aspect ratio has no setter; it is 0 unless the data supplies one.
     */
    private float videoAspectRatio;
    private int width;
    private int height;
    private int ownPicType;
    private int mode;
    /**
     * Starts at 30 and has no setter, so only deserialization can replace it.
     */
    private int inAppH5ShowTime = 30;
    private String btnText;
    private int actionType;
    private String actionUrl;
    private String appKey;
    /**
     * Both daily limits are plain ints with no setter. They are 0 when absent, and this class
     * enforces neither.
     */
    private int showLimitDay;
    private int clickLimitDay;
    /**
     * This field and the three below are transient. They hold objects attached at runtime and are
     * skipped by Gson serialization.
     */
    private transient Map<String, String> weMediaMap;
    private transient IWeMediaClickCallback weMediaClickCallback;
    private transient Object ownBean;
    private transient Object object;

    public int getMaterialId() {
        return materialId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<String> getImgList() {
        // Replaces a null list with a fresh empty one, so callers never get null and items they
        // add stay on this bean.
        if (imgList == null) {
            imgList = new ArrayList<>();
        }
        return imgList;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    /** H5 素材（ownPicType 4）的页面配置 JSON */
    public String getAdConfig() {
        return adConfig;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public float getVideoAspectRatio() {
        return videoAspectRatio;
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

    public int getOwnPicType() {
        return ownPicType;
    }

    public int getMode() {
        return mode;
    }

    public int getInAppH5ShowTime() {
        return inAppH5ShowTime;
    }

    public String getBtnText() {
        return btnText;
    }

    public int getActionType() {
        return actionType;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public int getShowLimitDay() {
        return showLimitDay;
    }

    public int getClickLimitDay() {
        return clickLimitDay;
    }

    public Map<String, String> getWeMediaMap() {
        return weMediaMap;
    }

    public void setWeMediaMap(Map<String, String> weMediaMap) {
        this.weMediaMap = weMediaMap;
    }

    public IWeMediaClickCallback getWeMediaClickCallback() {
        return weMediaClickCallback;
    }

    public void setWeMediaClickCallback(IWeMediaClickCallback weMediaClickCallback) {
        this.weMediaClickCallback = weMediaClickCallback;
    }

    public Object getOwnBean() {
        return ownBean;
    }

    public void setOwnBean(Object ownBean) {
        this.ownBean = ownBean;
    }

    /** 平台自己的素材对象（自媒体为 RecommendsData） */
    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints only the id, title, image list and video url; other fields stay out of logs.
        return "AdNativeContentBean{id=" + materialId + ", title=" + title + ", img=" + imgList + ", video=" + videoUrl + "}";
    }

    /**
     * 自媒体广告点击后的动作回调：state 为动作（1 市场，2 安装，3 打开，4 下载……），
     * next/cancel 让应用在确认后继续或取消。
     */
    public interface IWeMediaClickCallback {
        void actionState(int state, Map<String, String> attach, Runnable next, Runnable cancel);

        boolean filterCallback();
    }
}
