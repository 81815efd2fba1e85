/*
 * Declares loading the package list and submitting a payment for an existing order id; the first
 * answers through the base package's LoadCallback.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces;

import com.ralbetec.android.account.base.interfaces.callback.LoadCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.CreateOrderCallback;

public interface OrderStatusView
{
    void loadPackageList( LoadCallback callback );

    void submitPayRequest( int payChannelId, int sourcePayMethod, String orderId, CreateOrderCallback callback );
}
