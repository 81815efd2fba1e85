/*
 * Declares sending a verification code for an image id through an ExtendCallback.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces;

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ExtendCallback;

public interface VerifyApi {
    void sendVerifyCode(String imageId, ExtendCallback callback);
}
