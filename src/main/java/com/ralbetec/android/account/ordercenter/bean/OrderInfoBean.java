/*
 * Holds one order record with plain getters and setters, and derives VIP classification and
 * payment labels from vipGroupID, vipGroupName, orderName and the start and end dates. vipGroupID
 * is matched against three fixed ids, and any other value counts as product VIP.
 * assembleVipOrderParam chains those tests to pick a PayParam code and display name.
 * showVipOrderName builds a similar display string by different rules and is marked deprecated.
 * toString prints the order fields for logging.
 */
package com.ralbetec.android.account.ordercenter.bean;

import android.text.TextUtils;

import com.ralbetec.android.account.ordercenter.param.PayParam;
import com.ralbetec.android.util.AppUtils;

import java.math.BigDecimal;

public class OrderInfoBean {

    /**
     * The three price fields below start as zero, so their getters return null only after a setter
     * stores null.
     */
    private long orderID;

    // 产品ID
    private int productID;

    // 产品名称
    private String productName;

    //商品ID
    private long objectID;

    //订单号
    private String orderNo;

    //第三方支付的订单号
    private String tradeNo;

    //支付渠道类型
    private int channelType;

    //支付渠道名称
    private String channelTypeName;

    //商品名称
    private String orderName;

    //描述
    private String description;

    //订单类型（商品类别）
    private int orderType;

    //价格
    private BigDecimal price = new BigDecimal("0");

    //总价
    private BigDecimal totalPrice = new BigDecimal("0");

    //优惠卷减的总金额
    private BigDecimal voucherPrice = new BigDecimal("0");

    //状态
    private int orderStatus;

    //创建日期
    private long createDate;

    //支付、关闭时间
    private long payDate;

    //订单计费开始时间
    private long startDate;

    //订单计费开始时间（自定义）
    private String startDateName;

    //订单计费结束时间
    private long endDate;

    //订单计费结束时间（自定义）
    private String endDateName;

    //订单类型名称
    private String orderTypeName;

    //会员组id
    private int vipGroupID;
    //会员组name
    private String vipGroupName;

    public long getOrderID() {
        return orderID;
    }

    public void setOrderID(long orderID) {
        this.orderID = orderID;
    }

    public int getProductID() {
        return productID;
    }

    public void setProductID(int productID) {
        this.productID = productID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public long getObjectID() {
        return objectID;
    }

    public void setObjectID(long objectID) {
        this.objectID = objectID;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public String getChannelTypeName() {
        return channelTypeName;
    }

    public void setChannelTypeName(String channelTypeName) {
        this.channelTypeName = channelTypeName;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public BigDecimal getVoucherPrice() {
        return voucherPrice;
    }

    public void setVoucherPrice(BigDecimal voucherPrice) {
        this.voucherPrice = voucherPrice;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getPayDate() {
        return payDate;
    }

    public void setPayDate(long payDate) {
        this.payDate = payDate;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public String getStartDateName() {
        return startDateName;
    }

    public void setStartDateName(String startDateName) {
        this.startDateName = startDateName;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String getEndDateName() {
        return endDateName;
    }

    public void setEndDateName(String endDateName) {
        this.endDateName = endDateName;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

    public int getVipGroupID() {
        return vipGroupID;
    }

    public void setVipGroupID(int vipGroupID) {
        this.vipGroupID = vipGroupID;
    }

    public String getVipGroupName() {
        return vipGroupName;
    }

    public void setVipGroupName(String vipGroupName) {
        this.vipGroupName = vipGroupName;
    }

    /**
     * 是否是超级会员 SVIP
     */
    public boolean isSuperVip() {
        // 2001 is the only id treated as super VIP; the default 0 is not.
        return vipGroupID == 2001;
    }

    /**
     * 是否是产品Vip
     */
    public boolean isProductVip() {
        // Every group that is not a platform group (super VIP, Hanzi or Pinyin) counts as product
        // VIP.
        return !isSuperVip() && !isHanziVip() && !isPinYinVip();
    }

    /**
     * 是否是 汉字VIP
     */
    public boolean isHanziVip() {
        return vipGroupID == 3013;
    }

    /**
     * 是否是 拼音VIP
     */
    public boolean isPinYinVip() {
        return vipGroupID == 3016;
    }

    /**
     * 是否是 有效期 150年
     */
    private boolean isForeverDate() {
        // A zero-length or reversed range gives false; the constant is compared to the raw
        // difference of the two long fields.
        return (endDate - startDate) >= 4730400000000L;
    }

    /**
     * The branch order matters: each permanent check comes before the plain check for the same
     * group, or a permanent Hanzi or Pinyin order would get code "2" or "4" instead of "3" or "5".
     * Example: vipGroupID 3013 with endDate - startDate at or above the limit returns code "3" and
     * a fixed name plus "-" plus orderName. The same id with a shorter range returns "2".
     */
    public PayParam assembleVipOrderParam() {
        if (isSuperVip()) {
            // A non-empty vipGroupName overrides the default; with vipGroupName null and orderName
            // "A", the name is "星星乐园SVIP-A".
            String vipName = !TextUtils.isEmpty(vipGroupName) ? vipGroupName : "星星乐园SVIP";
            return PayParam.of("1", vipName + "-" + orderName);
        } else if (isHanziVip() && isForeverDate()) {
            // The permanent branches ignore vipGroupName and always use their fixed names.
            return PayParam.of("3", "星星乐园汉字专属永久VIP-" + orderName);
        } else if (isHanziVip()) {
            String vipName = !TextUtils.isEmpty(vipGroupName) ? vipGroupName : "星星乐园汉字VIP";
            return PayParam.of("2", vipName + "-" + orderName);
        } else if (isPinYinVip() && isForeverDate()) {
            return PayParam.of("5", "星星乐园拼音专属永久VIP-" + orderName);
        } else if (isPinYinVip()) {
            String vipName = !TextUtils.isEmpty(vipGroupName) ? vipGroupName : "星星乐园拼音VIP";
            return PayParam.of("4", vipName + "-" + orderName);
        } else {
            // Reached for every id other than 2001, 3013 and 3016, including the default 0, and
            // always with code "0".
            String vipName = "";
            String productVip = "产品专属VIP";
            String appName = AppUtils.getAppName();
            if (!TextUtils.isEmpty(appName)) {
                // The app name is prefixed when available; for app name "X" this gives "X产品专属VIP".
                vipName = appName + productVip;
            } else {
                vipName = productVip;
            }
            // As in the other non-permanent branches, a non-empty vipGroupName replaces the built
            // name.
            vipName = !TextUtils.isEmpty(vipGroupName) ? vipGroupName : vipName;
            return PayParam.of("0", vipName + "-" + orderName);
        }
    }

    /**
     * 此处规则是：
     * - 平台：汉字、拼音、超级会员
     * - 产品：单产品 （根据此来判断是否增加 vip名字，）
     */
    @Deprecated
    public String showVipOrderName() {
        // Here vipGroupName wins for every group, including permanent Hanzi or Pinyin orders,
        // since no date check is made.
        if (!TextUtils.isEmpty(vipGroupName)) {
            return vipGroupName + "-" + orderName;
        }
        // 默认的情况；
        if (isSuperVip()) {
            return "星星乐园SVIP" + "-" + orderName;
        } else if (isProductVip()) {
            String vipName = "";
            String productVip = "产品专属VIP";
            String appName = AppUtils.getAppName();
            if (!TextUtils.isEmpty(appName)) {
                vipName = appName + productVip;
            } else {
                vipName = productVip;
            }
            return vipName + "-" + orderName;
        } else {
            // Hanzi and Pinyin orders without a group name return orderName alone, without a
            // prefix.
            return orderName;
        }
    }

    @Override
    public String toString() {
        // Prints the order fields with text values quoted; a null text field prints as null.
        return "OrderInfoBean{" +
                "orderID=" + orderID +
                ", productID=" + productID +
                ", productName='" + productName + '\'' +
                ", objectID=" + objectID +
                ", orderNo='" + orderNo + '\'' +
                ", tradeNo='" + tradeNo + '\'' +
                ", channelType=" + channelType +
                ", channelTypeName='" + channelTypeName + '\'' +
                ", orderName='" + orderName + '\'' +
                ", description='" + description + '\'' +
                ", orderType=" + orderType +
                ", price=" + price +
                ", totalPrice=" + totalPrice +
                ", voucherPrice=" + voucherPrice +
                ", orderStatus=" + orderStatus +
                ", createDate=" + createDate +
                ", payDate=" + payDate +
                ", startDate=" + startDate +
                ", startDateName='" + startDateName + '\'' +
                ", endDate=" + endDate +
                ", endDateName='" + endDateName + '\'' +
                ", orderTypeName='" + orderTypeName + '\'' +
                '}';
    }
}
