package com.ralbetec.jalnoren.eshop.bean;

/**
 * Price tier of a bundle: the sku and prices that apply when this many of its goods are bought.
 */
public class EshopGoodsPriceInfo {
    private int childGoodsAmount;
    private String inAppProductID;
    private String price;
    private String originalPrice;

    public int getChildGoodsAmount() {
        return childGoodsAmount;
    }

    public String getInAppProductID() {
        return inAppProductID;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }
}
