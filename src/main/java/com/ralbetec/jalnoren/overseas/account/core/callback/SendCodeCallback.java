/*
 * Listener for sending a verification code by email. It reports the start, success, or failure
 * (with an optional message) of the send, and supplies the address to send to.
 */
package com.ralbetec.jalnoren.overseas.account.core.callback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SendCodeCallback {

    void onStartSend();
    /**
     * 验证码发送成功
     */
    void onSendSuccess();

    /**
     * 发送验证码失败
     */
    void onSendFail(@Nullable String msg);

    /**
     * 需要收集的邮箱地址
     */
    @NotNull
    String getEmailAddress();
}
