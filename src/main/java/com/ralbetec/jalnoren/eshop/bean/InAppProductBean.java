/*
 * Holds the goods list returned by the in-app goods request; the list stays null until a setter or
 * deserialization fills it, so callers must check for null.
 */
package com.ralbetec.jalnoren.eshop.bean;

import java.util.List;

/**
 * The goods list of /InAppApi/GetInAppGoods.
 */
public class InAppProductBean {
    private List<ProductDetailBean> inAppGoodsInfoList;

    public List<ProductDetailBean> getInAppGoodsInfoList() {
        return inAppGoodsInfoList;
    }

    public void setInAppGoodsInfoList(List<ProductDetailBean> inAppGoodsInfoList) {
        this.inAppGoodsInfoList = inAppGoodsInfoList;
    }
}
