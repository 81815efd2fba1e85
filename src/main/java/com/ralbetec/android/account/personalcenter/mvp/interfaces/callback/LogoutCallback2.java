/*
 * Listener with separate success signals for logging out and for deleting the account; neither
 * carries data.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.BaseCallback;

/**
 * 登出和注销回调
 */
public interface LogoutCallback2 extends BaseCallback {
    void logoutSuccess();

    void deleteAccountSuccess();
}
