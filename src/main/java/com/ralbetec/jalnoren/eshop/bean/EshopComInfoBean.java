/*
 * A mutable holder of one sku's store details: name, description, display prices, price tag and a
 * numeric amount. The text fields start as null and the amount as 0 until the setters fill them.
 */
package com.ralbetec.jalnoren.eshop.bean;

/**
 * Store-side info of one sku (name, description and prices), kept as JSON by the callback.
 */
public class EshopComInfoBean {
    private String name;
    private String des;
    private String price;
    private String originPrice;
    private String priceTag;
    /**
     * A primitive long, so unlike the text prices it is 0 rather than null when never set.
     */
    private long priceAmountMicros;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public String getPriceTag() {
        return priceTag;
    }

    public void setPriceTag(String priceTag) {
        this.priceTag = priceTag;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public void setPriceAmountMicros(long priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
    }
}
