/*
 * Getters and setters store and return each value unchanged, with no checks; string fields default
 * to null.
 */
package com.ralbetec.android.account.base.bean.pay;

import com.ralbetec.android.account.base.interfaces.PayData;

/**
 * 小米TV支付数据
 */
public class MiTVPayDataBean implements PayData {
    private String appId;
    private String customerOrderId;
    private String orderDesc;
    /**
     * Unlike the string amounts in the Hisense bean, the amount is a long, so it defaults to 0 and
     * holds no fraction.
     */
    private long trxAmount;
    private String rid;

    public String getAppId() {
        return appId;
    }

    public String getCustomerOrderId() {
        return customerOrderId;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public String getRid() {
        return rid;
    }

    public long getTrxAmount() {
        return trxAmount;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCustomerOrderId(String customerOrderId) {
        this.customerOrderId = customerOrderId;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    /**
     * Zero and negative amounts are accepted.
     */
    public void setTrxAmount(long trxAmount) {
        this.trxAmount = trxAmount;
    }
}
