package com.ralbetec.android.account.ordercenter.mvp.interfaces;

import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.CreateOrderCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ErrorCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.MediaPayListCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.OrderStatusCallback;

/**
 * Order actions for one pay flow. Each method returns nothing, so every result comes back through
 * the callback it is given.
 */
public interface PayView
{
    void loadUserMediaPayList( MediaPayListCallback callback );

    /**
     * useVipPrice and isNativePay are ints rather than booleans, which matches the int fields the
     * request bodies send.
     */
    void createOrder( int payChannel, int packageId, int priceId, int useVipPrice, int orderType,
                      int isNativePay, CreateOrderCallback callback );

    void queryOrderStatus( String orderId, OrderStatusCallback callback );

    void cancelOrder( ErrorCallback callback );
}
