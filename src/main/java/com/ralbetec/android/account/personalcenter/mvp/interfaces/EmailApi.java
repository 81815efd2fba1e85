/*
 * Declares email code, binding, password-reset and lookup operations, all reporting through an
 * EmailCallback.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces;

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.EmailCallback;

public interface EmailApi {
    /**
     * 邮箱相关操作
     */
    void sendEmailCode(String area, String email, String type, EmailCallback callback);

    void verifyEmailCode(String area, String email, String code, EmailCallback callback);

    /**
     * Argument order here is code before email, the reverse of verifyEmailCode's email-then-code
     * order, so callers must not copy that call's layout.
     */
    void bindEmail(String code, String email, EmailCallback emailCallback);

    void unbindEmail(String account, String code, EmailCallback emailCallback);

    void resetEmailPassword(String account, String email, String code, EmailCallback callback);

    void checkEmailRegistered(String account, EmailCallback callback);

    void queryEmail(String account, EmailCallback callback);

}
