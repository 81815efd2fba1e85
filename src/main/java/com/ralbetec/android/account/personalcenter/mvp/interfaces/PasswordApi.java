/*
 * Declares password checks, history, detail, privacy and cancellation operations. Most report
 * through a DiscountCouponCallback.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces;

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.CouponDetailCallback;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.DiscountCouponCallback;

public interface PasswordApi {
    /**
     * 加载优惠券列表
     */

    /**
     * 校验支付密码
     */
    void checkPassword(String id, DiscountCouponCallback callback);

    /**
     * 修改支付密码
     */
    void changePassword(String id, DiscountCouponCallback callback);

    /**
     * This is the one method here that uses a CouponDetailCallback.
     */
    void jumpToPage(String url, CouponDetailCallback callback);

    /**
     * 获取兑换历史
     */
    void queryHistory(long id, int currentPage, DiscountCouponCallback callback);

    /**
     * 优惠券详细页
     */
    void loadDetail(long id, DiscountCouponCallback discountCouponCallback);

    void setPrivacy(String path, DiscountCouponCallback callback);

    void cancelRequest(DiscountCouponCallback callback);

    void loadSuperInfo(DiscountCouponCallback callback);

    /**
     * final on an interface parameter does not bind implementations, which may still reassign
     * their own parameter.
     */
    void loadSuperVipVoucherList(final DiscountCouponCallback callback);
}
