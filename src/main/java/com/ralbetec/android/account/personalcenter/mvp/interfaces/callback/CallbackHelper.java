/*
 * Static helpers that forward events to an AccountCallback2 listener.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

/**
 * 回调管理器
 */
public final class CallbackHelper {
    public static void notifyCancel(AccountCallback2 callback, String msg) {
    }

    /**
     * Only needBindPhone() is invoked and msg is not passed on; a null callback throws
     * NullPointerException.
     */
    public static void notifyNeedBindPhone(AccountCallback2 callback, String msg) {
        callback.needBindPhone();
    }

}
