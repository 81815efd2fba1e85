/*
 * Listener with a single data-free signal, onStaticLoad, on top of BaseCallback.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.BaseCallback;

public interface StaticCallback extends BaseCallback {
    void onStaticLoad();
}
