/*
 * Single-method listener that receives the DiscountCouponBean from a coupon request, alongside the
 * inherited BaseCallback methods.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.bean.DiscountCouponBean;
import com.ralbetec.android.account.base.interfaces.callback.BaseCallback;

/**
 * 优惠券回调
 */
public interface DiscountCouponCallback extends BaseCallback {
    void onDiscountCoupon(DiscountCouponBean mDiscountCouponBean);
}
