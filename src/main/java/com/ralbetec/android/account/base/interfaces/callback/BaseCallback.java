package com.ralbetec.android.account.base.interfaces.callback;

import com.ralbetec.jalnoren.network.bean.ErrorBean;

/**
 * What every account request reports to its caller besides its own result.
 */
public interface BaseCallback {
    default void showLoadingDialog() {
    }

    default void hideLoadingDialog() {
    }

    default void onAfter() {
    }

    void fail(ErrorBean error);

    default void showToast(String toast) {
    }

    default void needSmsCodeCheckLogin() {
    }

    default void reLogin() {
    }

    /**
     * The raw error, after any handling of its type.
     */
    default void fullErrorInfo(ErrorBean error) {
    }
}
