package com.ralbetec.jalnoren.eshop.bean.home;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout of the shop home page from /PageCenter/PageData: its areas in display order.
 */
public class GoodsPageData {
    private List<GoodsGroupData> areaData = new ArrayList<>();

    public List<GoodsGroupData> getAreaData() {
        return areaData;
    }

    public int getAreaCount() {
        return areaData == null ? 0 : areaData.size();
    }
}
