/*
 * Callback adding syncSuccess, which receives the synced trades, each carrying a product ID, order
 * name and trade number.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;

import com.ralbetec.android.account.ordercenter.bean.SyncTradeResultBean;

import java.util.List;

import com.ralbetec.android.account.base.interfaces.callback.BaseCallback;

public interface PayOptionCallback extends BaseCallback {
    void syncSuccess(List<SyncTradeResultBean> results);
}
