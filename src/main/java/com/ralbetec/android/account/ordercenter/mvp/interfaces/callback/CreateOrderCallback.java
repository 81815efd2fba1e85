/*
 * Order-creation callback. Success delivers the created OrderBean and failure delivers a message
 * and a code. A separate report, with only a message, covers an order that is already paid.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.bean.pay.OrderBean;

import com.ralbetec.android.account.base.interfaces.callback.BaseCallback;

public interface CreateOrderCallback extends BaseCallback {
    void createOrderSuccess(OrderBean orderBean);

    void createOrderFail(String message, String code);

    void alreadyPay(String message);
}
