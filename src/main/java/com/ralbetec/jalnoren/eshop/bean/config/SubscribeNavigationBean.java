/*
 * Describes one entry of a subscription navigation: a title, background, entry and selected or
 * unselected icons, a list of slide images, a selected background colour and a SKU id. It is a
 * passive holder whose accessors read or write single fields. No field has a default, so every
 * getter returns null until its setter runs.
 */
package com.ralbetec.jalnoren.eshop.bean.config;

import java.util.List;

public class SubscribeNavigationBean {
    private String title;
    private String bgImg;
    private String entryImg;
    /**
     * Null until set. The setter keeps the caller's list reference, so later changes to that list
     * show up here.
     */
    private List<String> slideImgs;
    private String selectedIcon;
    private String unselectIcon;
    private String selectedBgColor;
    private String skuID;

    public String getBgImg() {
        return bgImg;
    }

    public String getEntryImg() {
        return entryImg;
    }

    /**
     * Reads the selectedIcon field even though the accessor is named getSelectIcon.
     */
    public String getSelectIcon() {
        return selectedIcon;
    }

    public String getSelectedBgColor() {
        return selectedBgColor;
    }

    public String getSkuID() {
        return skuID;
    }

    public List<String> getSlideImgs() {
        return slideImgs;
    }

    public String getTitle() {
        return title;
    }

    public String getUnselectIcon() {
        return unselectIcon;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public void setEntryImg(String entryImg) {
        this.entryImg = entryImg;
    }

    /**
     * Writes selectedIcon. The getter and setter pair is named SelectIcon while the field keeps
     * the longer name.
     */
    public void setSelectIcon(String selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public void setSelectedBgColor(String selectedBgColor) {
        this.selectedBgColor = selectedBgColor;
    }

    public void setSkuID(String skuID) {
        this.skuID = skuID;
    }

    public void setSlideImgs(List<String> slideImgs) {
        this.slideImgs = slideImgs;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnselectIcon(String unselectIcon) {
        this.unselectIcon = unselectIcon;
    }
}
