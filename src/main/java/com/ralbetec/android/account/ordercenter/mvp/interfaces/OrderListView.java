/*
 * Declares paging through gold orders by page index and signalling an empty list for the active
 * tab, both through callbacks.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces;

import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.EmptyCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.GoldPayCallback;

public interface OrderListView
{
    void loadGoldOrders( int pageIndex, GoldPayCallback callback );

    void notifyEmpty( int activeTab, EmptyCallback callback );
}
