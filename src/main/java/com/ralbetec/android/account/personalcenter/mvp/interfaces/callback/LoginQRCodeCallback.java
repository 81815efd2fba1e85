/*
 * Listener for fetching a login QR code: onLoginQRCode delivers the bean, and onFail signals
 * failure without any detail.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.bean.LoginQRCodeBean;
import com.ralbetec.android.account.base.interfaces.callback.BaseCallback;

/**
 * 登录二维码获取
 */
public interface LoginQRCodeCallback extends BaseCallback {
    void onLoginQRCode(LoginQRCodeBean loginQRCode);

    void onFail();
}
