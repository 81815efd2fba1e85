/*
 * Holds one purchasable product: a SKU, a price type code, a goods id and name, offer tags and a
 * description, each read and written through plain accessors.
 */
package com.ralbetec.jalnoren.subscribe.bean;

import java.util.List;

public final class SubscribePayBean {
    private String sku;
    /**
     * Because this field is an int, it reads as 0 until set, while the other fields stay null
     * until set.
     */
    private int priceType;
    private String goodsId;
    private String goodsName;
    private List<String> offerTags;
    private String des;

    public final String getSku() {
        return this.sku;
    }

    public final void setSku(String sku) {
        this.sku = sku;
    }

    public final int getPriceType() {
        return this.priceType;
    }

    public final void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public final String getGoodsId() {
        return this.goodsId;
    }

    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public final String getGoodsName() {
        return this.goodsName;
    }

    public final void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public final List<String> getOfferTags() {
        return this.offerTags;
    }

    /**
     * Stores the given list itself, so changes the caller makes afterwards show through
     * getOfferTags.
     */
    public final void setOfferTags(List<String> offerTags) {
        this.offerTags = offerTags;
    }

    public final String getDes() {
        return this.des;
    }

    public final void setDes(String des) {
        this.des = des;
    }
}
