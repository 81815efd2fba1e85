/*
 * Adds to BaseCallback a single method that receives a loaded int count.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.BaseCallback;

public interface OrderCountCallback extends BaseCallback
{
    void onCountLoaded( int amount );
}
