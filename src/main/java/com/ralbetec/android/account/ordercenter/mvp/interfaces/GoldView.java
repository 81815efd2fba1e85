/*
 * Declares the gold purchase operations: loading the order count and gold info, creating a gold
 * package order, and verifying and querying its result, all answered through callbacks.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces;

import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.CreateOrderCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.OrderCountCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.OrderStatusCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.TradeResultCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.VipPackageCallback;

public interface GoldView
{
    void loadOrderCount( OrderCountCallback callback );

    void loadGoldInfo( VipPackageCallback callback );

    /**
     * The amount is a long while the bundle id is an int, so amounts beyond the int range fit
     * without truncation.
     */
    void createGoldPackageOrder( long amount, int bundleId, CreateOrderCallback callback );

    void verifyPayResult( String orderId, TradeResultCallback callback );

    void queryGoldOrderStatus( String orderId, String orderStatusUrl, OrderStatusCallback callback );
}
