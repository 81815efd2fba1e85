/*
 * Reports a voucher lookup as two flags, success and used.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.BaseCallback;

public interface VoucherCallback extends BaseCallback
{
    void onResult( boolean success, boolean used );
}
