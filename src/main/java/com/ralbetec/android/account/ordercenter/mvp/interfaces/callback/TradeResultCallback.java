/*
 * Reports payment success with an order id and amount, or failure with an order id and type.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.BaseCallback;

public interface TradeResultCallback extends BaseCallback
{
    void onPaySuccess( String orderId, String amount );

    void onPayFailed( String orderId, String orderType );
}
