package com.ralbetec.jalnoren.overseas.account.base.callback;

import com.ralbetec.jalnoren.network.bean.ErrorBean;

/**
 * Result of checking whether store orders are bound to an account.
 */
public interface CheckSyncOrderCallback {
    void onBind();

    void onNotBind();

    void onError(ErrorBean error);

    /**
     * The server asks for a new login.
     */
    default void onLogin(String msg) {
    }

    /**
     * The bound account is being deleted.
     */
    default void onApplyDelete(String msg) {
    }
}
