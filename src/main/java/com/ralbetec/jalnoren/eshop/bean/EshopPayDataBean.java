/*
 * Carries what one in-app payment needs: goods ids, name, prices, discount data, module ids, user
 * type, pay state, and limited-time-sale details. Two price getters fill in a default and write it
 * back into the field. isLimitFree and isOverTime read the clock from
 * ShopManager.INSTANCE.getCallback(), so a callback must be registered before they run.
 * isRightUser asks EshopPayManager for eligibility. convertFromDetail builds an instance through
 * PayDataFactory instead of the constructor.
 */
package com.ralbetec.jalnoren.eshop.bean;

import android.text.TextUtils;

import com.ralbetec.jalnoren.eshop.ShopManager;
import com.ralbetec.jalnoren.eshop.bean.home.GoodsFreeConfigBean;
import com.ralbetec.jalnoren.eshop.data.factory.PayDataFactory;
import com.ralbetec.jalnoren.eshop.manager.EshopPayManager;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 内购支付必要的字段
 */
public class EshopPayDataBean {



    /**
     * 当前用户购买的商品是 普通商品 1  or 2 金币商品
     **/
    private int buyType = EshopConstant.GoodsBuyType.NORMAL;
    /**
     * 商品Id
     */
    private String goodId;
    /**
     * RX的商品id
     */
    private String rxGoodsId;
    /**
     * 商品名称
     */
    private String goodsName;
    /**
     * 商品描述
     */
    private String description;
    private int goodsType; //1 普通商品       2 金币商品    3 VIP商品   4 个性化商品
    /**
     * 金币总数
     */
    private int coin;
    /**
     * 商品价格
     */
    private String price;
    /**
     * 商品原价
     */
    private String originPrice;
    /**
     * 商品折扣类型  0 无折扣     1 大屏折扣     2 消息通知折扣
     **/
    private int discountType = -1;
    /**
     * 商品的折扣的goodsId
     */
    private String discountGoodsId;
    /**
     * 折扣商品的原价商品对应的moduleId
     */
    private String moduleId;
    /**
     * 折扣商品的原价商品对应的moduleId的个数
     */
    private int moduleCount;
    /**
     * 原商品的商品类型
     */
    private int originGoodsType;
    /**
     * 该商品id对应的moduleId集合
     */
    private List<String> moduleIdList;
    /**
     * 商品的sku
     */
    private String sku;
    /**
     * 0 普通人    1 VIP
     */
    private int userType;
    /**
     * 支付状态
     */
    private int payState;


    /**
     * 限时优惠字段
     **/
    /**
     * 已购商品数据
     */
    private List<ProductDetailBean> purchasedDataList;
    /**
     * 限时优惠倒计时结束时间
     */
    private long endDate;
    /**
     * 限时优惠倒计时结束 定时器 是否执行完成
     */
    private boolean isOverTime;
    /***
     * 支持限时优惠的上架商品freeConfig
     */
    private GoodsFreeConfigBean freeConfig;

    /***
     * 该限时开售商品 是否本地模拟显示
     */
    private boolean localLimitFree;
    /***
     *本地模拟的 freeConfig 配置
     */
    private GameFreeConfigBean localFreeConfig;


    @Deprecated
    @NotNull
    public static EshopPayDataBean convertFromDetail(String payData) {
        // A new factory product is created on each call, and payData is passed to it as a goods
        // id.
        return PayDataFactory.get().create().getPayDataByGoodsId(payData);
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getPrice() {
        // An empty or null price is replaced with "0.01" and stored, so this getter changes state.
        // Every later read, including a serializer reading the field, sees "0.01".
        if (TextUtils.isEmpty(price)) {
            price = "0.01";
        }
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginPrice() {
        // An empty or null original price is stored back as "0.00", the same way getPrice handles
        // price.
        if (TextUtils.isEmpty(originPrice)) {
            originPrice = "0.00";
        }
        return originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public int getDiscountType() {
        // Returns -1 until set. That value lies outside the documented 0..2 discount range, so
        // callers can tell "never set" from "no discount" (0).
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public String getDiscountGoodsId() {
        return discountGoodsId;
    }

    public void setDiscountGoodsId(String discountGoodsId) {
        this.discountGoodsId = discountGoodsId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public int getModuleCount() {
        return moduleCount;
    }

    public void setModuleCount(int moduleCount) {
        this.moduleCount = moduleCount;
    }

    public int getOriginGoodsType() {
        return originGoodsType;
    }

    public void setOriginGoodsType(int originGoodsType) {
        this.originGoodsType = originGoodsType;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getPayState() {
        return payState;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }


    public boolean isLimitFree() {
        // Three gates in order: a freeConfig must exist, its free type must be 0, and the current
        // time must fall inside the sale window.
        if (freeConfig == null) {//不支持限时开售
            return false;
        }
        if (freeConfig.getFreeType() != 0) {//不是限时开售配置
            return false;
        }
        long curTime = ShopManager.INSTANCE.getCallback().getCurrentTime();//当前时间
        long startTime = freeConfig.getStartDate();//开售开始时间
        long endTime = freeConfig.getEndDate();//开售结束时间
        //在限时开售范围内
        return curTime >= startTime && curTime <= endTime;
    }

    /**
     * Uses the same two freeConfig gates as isLimitFree but checks no time window. Eligibility
     * then rests on EshopPayManager, called with true and this bean's userType.
     */
    public boolean isRightUser() {
        if (freeConfig == null) {//不支持限时开售
            return false;
        }
        if (freeConfig.getFreeType() != 0) {//不是限时开售配置
            return false;
        }
        return EshopPayManager.getInstance().isLimitFreeEligible(true, getUserType());//是否有权限使用限免
    }


    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public boolean isOverTime() {
        // Recomputed on every call rather than stored. With endDate 5000 and a time of 5000 it is
        // already true; with the default endDate of 0, any non-negative time gives true.
        return endDate - ShopManager.INSTANCE.getCallback().getCurrentTime() <= 0;
    }

    public GoodsFreeConfigBean getFreeConfig() {
        return freeConfig;
    }

    public void setFreeConfig(GoodsFreeConfigBean freeConfig) {
        this.freeConfig = freeConfig;
    }

    public String getRxGoodsId() {
        return rxGoodsId;
    }

    public void setRxGoodsId(String rxGoodsId) {
        this.rxGoodsId = rxGoodsId;
    }

    @NotNull
    public List<String> getModuleIdList() {
        // A list is created and kept on first access, so this never returns null and callers may
        // add to the returned list directly.
        if (moduleIdList == null) {
            moduleIdList = new ArrayList<>();
        }
        return moduleIdList;
    }

    public void setModuleIdList(List<String> moduleIdList) {
        this.moduleIdList = moduleIdList;
    }

    public List<ProductDetailBean> getPurchasedDataList() {
        // No default applies here, so this stays null until setPurchasedDataList is called.
        return purchasedDataList;
    }

    public void setPurchasedDataList(List<ProductDetailBean> purchasedDataList) {
        this.purchasedDataList = purchasedDataList;
    }

    public boolean isLocalLimitFree() {
        return localLimitFree;
    }

    public void setLocalLimitFree(boolean localLimitFree) {
        this.localLimitFree = localLimitFree;
    }

    public GameFreeConfigBean getLocalFreeConfig() {
        return localFreeConfig;
    }

    public void setLocalFreeConfig(GameFreeConfigBean localFreeConfig) {
        this.localFreeConfig = localFreeConfig;
    }
}
