/*
 * Mutable holder for the order details of one Hisense TV payment, passed around through the
 * PayData interface. Each field has a plain getter and setter with no validation, conversion or
 * default, so a reader gets back exactly what was set, and unset string fields stay null. Prices,
 * counts and durations are kept as strings and are never parsed here, so whoever fills and reads
 * the bean decides their number format.
 */
package com.ralbetec.android.account.base.bean.pay;

import com.ralbetec.android.account.base.interfaces.PayData;

public class HisenseTVPayDataBean implements PayData {
    private String body;// 商品描述
    private String notifyUrl;// 回调地址
    private String goodsName;// 商品名称
    /**
     * Stored as text exactly as given; no decimal or currency format is checked, so the code that
     * fills the bean and the code that reads it must agree on the form.
     */
    private String goodsPrice;// 商品金额
    private String goodsDesc;// 商品详情
    /**
     * Also text, so a non-numeric count is accepted without error.
     */
    private String goodsCount;// 商品数量
    private String platform;// 平台
    /**
     * The one primitive field: it reads 0, not null, until setFlowType is called.
     */
    private int flowType;//流程类型
    private String productNo;//商品编号
    private String productAvailDays;//商品时长
    /**
     * tradeNum and subTradeNo are set independently; nothing here ties a sub-order to its trade.
     */
    private String tradeNum;//交易号
    private String subTradeNo;//子订单号
    private String thirdUserId;//第三方用户id
    private String relationFlag;//关联标识
    private String contractDisplayAccount;//签约展示账号
    private String planId;//计划编号

    public String getBody() {
        return body;
    }

    public String getContractDisplayAccount() {
        return contractDisplayAccount;
    }

    public int getFlowType() {
        return flowType;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getProductAvailDays() {
        return productAvailDays;
    }

    public String getProductNo() {
        return productNo;
    }

    public String getRelationFlag() {
        return relationFlag;
    }

    public String getSubTradeNo() {
        return subTradeNo;
    }

    public String getThirdUserId() {
        return thirdUserId;
    }

    public String getTradeNum() {
        return tradeNum;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setContractDisplayAccount(String contractDisplayAccount) {
        this.contractDisplayAccount = contractDisplayAccount;
    }

    /**
     * Accepts any int; no allowed range is enforced.
     */
    public void setFlowType(int flowType) {
        this.flowType = flowType;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * Stores the reference as passed, including null or an empty string.
     */
    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setProductAvailDays(String productAvailDays) {
        this.productAvailDays = productAvailDays;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setRelationFlag(String relationFlag) {
        this.relationFlag = relationFlag;
    }

    public void setSubTradeNo(String subTradeNo) {
        this.subTradeNo = subTradeNo;
    }

    public void setThirdUserId(String thirdUserId) {
        this.thirdUserId = thirdUserId;
    }

    public void setTradeNum(String tradeNum) {
        this.tradeNum = tradeNum;
    }
}
