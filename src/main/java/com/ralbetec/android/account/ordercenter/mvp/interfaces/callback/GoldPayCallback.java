/*
 * Reports a gold order's status with a count, or an error. Unlike OrderStatusCallback, its error
 * carries an int amount first.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.BaseCallback;
import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;

public interface GoldPayCallback extends BaseCallback
{
    void onGoldStatus( OrderStatusBean orderStatus, int count );

    void onGoldError( int amount, String message, int type );
}
