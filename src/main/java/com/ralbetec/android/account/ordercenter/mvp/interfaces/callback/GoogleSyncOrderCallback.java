package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;


import com.ralbetec.android.account.base.interfaces.callback.BaseCallback;

public interface GoogleSyncOrderCallback extends BaseCallback {
    /**
     * True when the receipts are bound to an account.
     */
    void onResult(boolean result);
}
