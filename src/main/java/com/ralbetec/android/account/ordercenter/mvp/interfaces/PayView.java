/*
 * Declares album purchases: loading the user's media pay list, creating an album order, querying
 * its status by trade number and cancelling, each through a callback.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces;

import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.CreateOrderCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ErrorCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.MediaPayListCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.OrderStatusCallback;

public interface PayView
{
    void loadUserMediaPayList( MediaPayListCallback callback );



    void cancelOrder( ErrorCallback callback );

    /**
     * Takes six int values identifying the product, channel, payment and order origin before the
     * callback.
     */
    void createAlbumOrder(int orderProductID, int productID, int channelPayType, int paymentID, int orderType, int fromType, CreateOrderCallback createOrderCallback);

    void queryAlbumOrderStatus(String tradeNo, OrderStatusCallback callback);
}
