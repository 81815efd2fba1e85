/*
 * Describes one goods area tab: an id, a display name, a sort index, the list of GoodsData items
 * it shows, a style object, a flag for whether it is a sub-tab, and a product-place string. It
 * only stores and returns these values. There is no sorting or filtering here, so ordering by
 * sortIndex is up to whoever reads the list.
 */
package com.ralbetec.jalnoren.eshop.bean.home;

import java.util.List;

/**
 * Description: 一个区域，包括新品、热品等
 */
public class GoodsAreaTab {
    private String areaTabID;
    private String areaTabName;
    private int sortIndex;
    /**
     * Null until setData is called. The list is kept by reference, not copied.
     */
    private List<GoodsData> data;
    /**
     * 风格样式
     */
    private GoodsGroupStyle style;
    private boolean isSubTab = false;   //默认为主tab
    /**
     * Starts as "" rather than null, unlike the id, name, data and style fields.
     */
    private String localProductPlace = "";

    public String getAreaTabID() {
        return areaTabID;
    }

    public String getAreaTabName() {
        return areaTabName;
    }

    public List<GoodsData> getData() {
        return data;
    }

    public String getLocalProductPlace() {
        return localProductPlace;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public GoodsGroupStyle getStyle() {
        return style;
    }

    /**
     * The accessor pair is isSubTab() and setSubTab(boolean). This matters to anything that finds
     * properties by accessor name.
     */
    public boolean isSubTab() {
        return isSubTab;
    }

    public void setAreaTabID(String areaTabID) {
        this.areaTabID = areaTabID;
    }

    public void setAreaTabName(String areaTabName) {
        this.areaTabName = areaTabName;
    }

    public void setData(List<GoodsData> data) {
        this.data = data;
    }

    public void setLocalProductPlace(String localProductPlace) {
        this.localProductPlace = localProductPlace;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setStyle(GoodsGroupStyle style) {
        this.style = style;
    }

    public void setSubTab(boolean subTab) {
        isSubTab = subTab;
    }
}
