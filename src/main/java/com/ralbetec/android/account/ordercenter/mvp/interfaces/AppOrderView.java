/*
 * Declares creating package and app orders, reporting an error and querying an app order's status
 * by trade number, each answering through a callback instead of a return value.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces;

import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.CreateOrderCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ErrorCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.OrderStatusCallback;

public interface AppOrderView
{
    void createPackageOrder( int orderType, int payType, int orderPlatform, CreateOrderCallback callback );

    /**
     * Takes the same three leading ints as createPackageOrder, plus native-pay, SKU and status
     * values.
     */
    void createAppOrder( int orderType, int payType, int orderPlatform, int isNativePay, String skuCode,
                         int orderStatus, CreateOrderCallback callback );

    void reportError( ErrorCallback callback );

    void queryAppOrderStatus(String tradeNo, OrderStatusCallback callback);
}
