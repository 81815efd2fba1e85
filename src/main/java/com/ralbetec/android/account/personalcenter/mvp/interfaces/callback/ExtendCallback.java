/*
 * Listener with one argument-free signal, onExtended, on top of BaseCallback.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.BaseCallback;

public interface ExtendCallback extends BaseCallback {
    void onExtended();
}
