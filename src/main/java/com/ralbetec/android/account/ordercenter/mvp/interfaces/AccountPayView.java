/*
 * Declares the payment-page operations for account products: cancelling, querying and submitting
 * orders, loading product lists and reporting errors. Every method returns void and takes a
 * callback as its last argument, so results come back through that callback rather than as a
 * return value.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces;

import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.CouponCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.EmptyCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ErrorCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.OrderStatusCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ProductListCallback;

public interface AccountPayView
{
    void cancelPendingOrder( int orderId, ErrorCallback callback );

    void queryOrderStatus( String orderId, OrderStatusCallback callback );

    void loadProductsForPage( int appCode, int page, ProductListCallback callback );

    void loadProductsByCategory( int accountType, int appCode, int priceType, ProductListCallback callback );

    /**
     * Most values here are Strings, but pageSize and isNativePay are ints, so callers must convert
     * the others to text before calling.
     */
    void submitCouponOrder( String couponCode, String orderId, String appCode, String priceType,
                            String pageIndex, int pageSize, String voucherCode,
                            int isNativePay, CouponCallback callback );

    void reportError( int packageId, ErrorCallback callback );

    void checkEmptyOrder( String packageName, EmptyCallback callback );

    void cancelOrder( int triggerSource, ErrorCallback callback );
}
