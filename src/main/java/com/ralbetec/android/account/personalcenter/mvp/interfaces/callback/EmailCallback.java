/*
 * Listener notified when an email change succeeds; the signal carries no result data.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.BaseCallback;

public interface EmailCallback extends BaseCallback {
    void modifySuccess();
}
