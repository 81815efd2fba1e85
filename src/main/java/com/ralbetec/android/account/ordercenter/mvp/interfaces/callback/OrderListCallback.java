/*
 * Adds to BaseCallback a single method that receives the loaded list of OrderInfoBean orders.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.BaseCallback;
import com.ralbetec.android.account.ordercenter.bean.OrderInfoBean;

import java.util.List;

public interface OrderListCallback extends BaseCallback
{
    void onOrdersLoaded( List<OrderInfoBean> orders );
}
