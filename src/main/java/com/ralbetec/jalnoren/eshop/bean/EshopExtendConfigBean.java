package com.ralbetec.jalnoren.eshop.bean;

/**
 * One more module id (or other goods key) that the game wants shown with the goods.
 */
public class EshopExtendConfigBean {
    private String moduleId;
    private String goodsId;
    private boolean showPreview;

    public boolean getShowPreview() {
        return showPreview;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getGoodsId() {
        return goodsId;
    }
}
