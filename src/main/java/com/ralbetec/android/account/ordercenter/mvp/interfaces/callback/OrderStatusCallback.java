/*
 * Reports either an order's status bean with a count, or an error made of a child code, a message
 * and an int type.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.BaseCallback;
import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;

public interface OrderStatusCallback extends BaseCallback
{
    void onOrderStatus( OrderStatusBean orderStatus, int count );

    void onOrderError( String childCode, String message, int type );
}
