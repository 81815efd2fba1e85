/*
 * Adds completion and retry signals, neither with arguments, to BaseCallback.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.BaseCallback;

public interface ActionCallback extends BaseCallback
{
    void onComplete();

    void onRetry();
}
