/*
 * Coupon submission callback: BaseCallback's reports plus a success report with no arguments.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;


import com.ralbetec.android.account.base.interfaces.callback.BaseCallback;

public interface CouponCallback extends BaseCallback {
    void submitSuccess();
}
