/*
 * Holds one area of the home page as read from the page data and maps its module code to a list
 * view type. The style, goods list and tab list start non-null, so an area without them reads as
 * empty.
 */
package com.ralbetec.jalnoren.eshop.bean.home;

import java.util.ArrayList;
import java.util.List;

/**
 * One area of the shop home page. Its view type follows its module code: 0 navigation,
 * 1 banner, 2 a plain goods list.
 */
public class GoodsGroupData {
    public static final String MODULE_NAVIGATION = "Matrix_InApp_Navigation";
    public static final String MODULE_BANNER = "Matrix_InApp_Banner";

    private String areaID;
    private String areaName;
    private String moduleCode;
    private int styleModule;
    private int titleType;
    private String title;
    private String headerIcon;
    private GoodsGroupStyle style = new GoodsGroupStyle();
    private List<GoodsData> goodsData = new ArrayList<>();
    private List<GoodsAreaTab> areaTab = new ArrayList<>();

    /**
     * Checks the two named module codes first. Any other non-null code counts as a plain goods
     * list, so an unknown module renders as type 2.
     */
    public int getViewTypeCode() {
        if (MODULE_NAVIGATION.equals(moduleCode)) {
            return 0;
        }
        if (MODULE_BANNER.equals(moduleCode)) {
            return 1;
        }
        // A null module code gives -1, which is none of the three described types, so callers must
        // handle it separately.
        return moduleCode == null ? -1 : 2;
    }

    public String getAreaID() {
        return areaID;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public int getStyleModule() {
        return styleModule;
    }

    public int getTitleType() {
        return titleType;
    }

    public String getTitle() {
        return title;
    }

    public String getHeaderIcon() {
        return headerIcon;
    }

    public GoodsGroupStyle getStyle() {
        return style;
    }

    public List<GoodsData> getGoodsData() {
        return goodsData;
    }

    public List<GoodsAreaTab> getAreaTab() {
        return areaTab;
    }
}
