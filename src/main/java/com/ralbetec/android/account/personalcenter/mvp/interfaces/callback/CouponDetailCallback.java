/*
 * Reports a coupon detail request as a raw string result or as an ErrorBean.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.jalnoren.network.bean.ErrorBean;

public interface CouponDetailCallback {
    void success(String result);

    void onError(ErrorBean error);
}
