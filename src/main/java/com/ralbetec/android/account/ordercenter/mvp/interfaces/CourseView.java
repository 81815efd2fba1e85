/*
 * Declares the course purchase operations: loading pay channels, checking a voucher, creating a
 * course order and querying its status, each reporting through a callback.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces;

import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.CreateOrderCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ErrorCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.OrderStatusCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.VoucherCallback;

public interface CourseView
{

    void createCourseOrder( int payChannelId, int sourcePayMethod, CreateOrderCallback callback );

    void queryCourseOrderStatus( String courseOrderId, OrderStatusCallback callback );

    /**
     * Answers through VoucherCallback.onResult with two flags rather than with a voucher object.
     */
    void queryVoucher( String ruleId, VoucherCallback callback );

    void loadCoursePayChannels(ErrorCallback callback);
}
