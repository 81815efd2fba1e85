/*
 * Listener for fetching an H5 login QR code link: onLoginH5QRCode delivers the bean, and onFail
 * signals failure without any detail.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.bean.LoginH5QRCodeBean;
import com.ralbetec.android.account.base.interfaces.callback.BaseCallback;

/**
 * H5登录二维码链接获取
 */
public interface LoginH5QRCodeCallback extends BaseCallback {
    void onLoginH5QRCode(LoginH5QRCodeBean loginH5QRCode);

    void onFail();
}
