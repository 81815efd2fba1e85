/*
 * Adds to BaseCallback a no-argument signal that there is nothing to show.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.BaseCallback;

public interface EmptyCallback extends BaseCallback
{
    void onEmpty();
}
