/*
 * Listener for SMS codes: a successful send yields a token, and a separate signal reports that the
 * code check passed.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.BaseCallback;

/**
 * 短信验证码回调
 */
public interface SmsCallback extends BaseCallback {
    void sendSmsCodeSuccess(String token);

    void smsCheckPass();
}
