/*
 * Holds one banner entry for display: image, video and web links, a show type code, a placeholder
 * drawable and an optional display size. The show type starts as the IMAGE code, so a bean whose
 * type is never set counts as an image. isImageType and isVideoType compare the stored code with
 * SubscribeBannerShowType codes.
 */
package com.ralbetec.jalnoren.subscribe.bean;

import android.graphics.drawable.Drawable;

import com.ralbetec.jalnoren.subscribe.bean.enums.SubscribeBannerShowType;

/**
 * UI类型数据实体
 */
public final class SubscribeBannerBean {
    /**
     * 图片的URL
     */
    private String imageUrl;
    /**
     * 视频链接地址
     */
    private String videoUrl;
    /**
     * 网页链接地址
     */
    private String webUrl;
    /**
     * 显示的类型
     */
    private int showType = SubscribeBannerShowType.IMAGE.getType();
    /**
     * 默认的图片，用户在加载图片的时候显示的图片
     */
    private Drawable defaultImage;
    /**
     * 图片展示宽度
     */
    private Integer width;
    /**
     * 图片展示高度
     */
    private Integer height;

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getVideoUrl() {
        return this.videoUrl;
    }

    public final void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public final String getWebUrl() {
        return this.webUrl;
    }

    public final void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public final int getShowType() {
        return this.showType;
    }

    /**
     * Accepts any int; a code that is none of IMAGE, VIDEO or YOUTUBE_VIDEO makes both isImageType
     * and isVideoType return false.
     */
    public final void setShowType(int showType) {
        this.showType = showType;
    }

    public final Drawable getDefaultImage() {
        return this.defaultImage;
    }

    public final void setDefaultImage(Drawable defaultImage) {
        this.defaultImage = defaultImage;
    }

    /**
     * Width and height are boxed, so null means no size was set; both start as null.
     */
    public final Integer getWidth() {
        return this.width;
    }

    public final void setWidth(Integer width) {
        this.width = width;
    }

    public final Integer getHeight() {
        return this.height;
    }

    public final void setHeight(Integer height) {
        this.height = height;
    }

    /**
     * 是否是图片类型
     *
     * @return true 属于图片类型
     */
    public final boolean isImageType() {
        return this.showType == SubscribeBannerShowType.IMAGE.getType();
    }

    /**
     * 是否是视频类型
     *
     * @return true 属于视频类型
     */
    public final boolean isVideoType() {
        // The VIDEO and YOUTUBE_VIDEO codes both count as video, so a YouTube entry and a direct
        // video entry take the same branch.
        return this.showType == SubscribeBannerShowType.VIDEO.getType() || this.showType == SubscribeBannerShowType.YOUTUBE_VIDEO.getType();
    }
}
