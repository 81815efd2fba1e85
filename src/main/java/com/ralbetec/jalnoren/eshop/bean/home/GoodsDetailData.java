/*
 * Holds the goods shown by one home page item. The setters let price, tag and name be overwritten
 * after reading. Prices stay as the received strings; the format getters turn null or empty into
 * an empty string, and the float getters parse the text, falling back to 0 when a price is missing
 * or not a number.
 */
package com.ralbetec.jalnoren.eshop.bean.home;

import android.text.TextUtils;

/**
 * The goods shown by one home page item ("fieldData" of the page data).
 */
public class GoodsDetailData {
    private String goodsID;
    private String goodsName;
    private String goodsImg;
    private String img = "";
    private String goodsIcon;
    private int goodsBgImgType = 1;
    private int goodsType;
    private String moduleID;
    private String sku;
    private String price;
    private String originPrice;
    private String priceTag;
    private String customTagImg;
    private String startVerID = "0";

    public String getGoodsID() {
        return goodsID;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    /**
     * An img set to null by deserialization reads as an empty string, the same as the field
     * default.
     */
    public String getImg() {
        return img == null ? "" : img;
    }

    public String getGoodsIcon() {
        return goodsIcon;
    }

    public int getGoodsBgImgType() {
        return goodsBgImgType;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public String getModuleID() {
        return moduleID;
    }

    public String getSku() {
        return sku;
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

    public String getCustomTagImg() {
        return customTagImg;
    }

    public String getStartVerID() {
        return startVerID;
    }

    /**
     * A null or empty price gives an empty string, so a view can show the result without a null
     * check.
     */
    public String getFormatPrice() {
        return TextUtils.isEmpty(price) ? "" : price;
    }

    public String getFormatOriginPrice() {
        return TextUtils.isEmpty(originPrice) ? "" : originPrice;
    }

    /**
     * Parses the price text. For example, "6.99" gives 6.99f, while null or "free" gives 0f, so a
     * result of 0 cannot tell a zero price from an unreadable one.
     */
    public float getFloatPrice() {
        return toFloat(price);
    }

    public float getFloatOriginPrice() {
        return toFloat(originPrice);
    }

    /**
     * Catches any Exception, so both NumberFormatException for bad text and NullPointerException
     * for null end up as 0f.
     */
    private static float toFloat(String value) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            return 0f;
        }
    }
}
