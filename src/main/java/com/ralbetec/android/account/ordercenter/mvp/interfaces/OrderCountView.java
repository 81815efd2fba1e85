/*
 * Declares creating a package order, reporting an error and querying an app order's status by
 * trade number, with every result passed back through a callback.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces;

import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.CreateOrderCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ErrorCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.OrderStatusCallback;

public interface OrderCountView
{
    void createPackageOrder( int authType, int iapType, int source, CreateOrderCallback callback );

    void reportError( ErrorCallback callback );

    void queryAppOrderStatus(String tradeNo, OrderStatusCallback callback);
}
