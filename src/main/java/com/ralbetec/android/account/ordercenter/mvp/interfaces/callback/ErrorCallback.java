/*
 * Callback that extends BaseCallback's reports with payChannel, which receives a list of payment
 * channel entries.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;

import com.ralbetec.android.account.ordercenter.bean.PayChannelInfo;

import java.util.List;

import com.ralbetec.android.account.base.interfaces.callback.BaseCallback;

public interface ErrorCallback extends BaseCallback {
    void payChannel(List<PayChannelInfo> channels);
}
