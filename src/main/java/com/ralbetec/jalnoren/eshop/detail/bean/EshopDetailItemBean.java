/*
 * Holds one entry of a goods detail gallery: an image address, an optional video path and the
 * goods id. The row type is derived from whether a video path is set.
 */
package com.ralbetec.jalnoren.eshop.detail.bean;

import android.text.TextUtils;

public class EshopDetailItemBean {
    private String image;
    private String videoPath;
    private int itemType;

    public String getGoodsId() {
        return goodsId;
    }

    private String goodsId;

    public EshopDetailItemBean() {
    }

    public EshopDetailItemBean(String image, String videoPath, int itemType, String goodsId) {
        this.image = image;
        this.videoPath = videoPath;
        this.itemType = itemType;
        this.goodsId = goodsId;
    }

    public String getImage()
    {
        return image;
    }

    /**
     * Computed from videoPath rather than the stored itemType. Null or empty gives IMAGE (0) and
     * anything else gives VIDEO (1); setItemType only shows up in toString.
     */
    public int getItemType() {
        return TextUtils.isEmpty(videoPath) ? 0 : 1;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    @Override
    public String toString() {
        return "EshopDetailItemBean{" +
                "image='" + image + '\'' +
                ", videoPath='" + videoPath + '\'' +
                ", itemType=" + itemType +
                ", goodsId='" + goodsId + '\'' +
                '}';
    }

    /**
     * Constants that match getItemType's results; the detail adapter switches on IMAGE and treats
     * every other value as video.
     */
    public static @interface ItemType {
        int IMAGE = 0;
        int VIDEO = 1;
    }
}
