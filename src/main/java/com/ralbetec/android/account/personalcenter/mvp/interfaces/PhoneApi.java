/*
 * Declares code requests and account switching. Both take an ErrorCallback that is declared
 * non-null.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces;

import androidx.annotation.NonNull;

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ErrorCallback;

public interface PhoneApi {
    void requestCode(String phone, @NonNull ErrorCallback callback);

    void switchAccount(String deviceId, @NonNull ErrorCallback errorCallback);
}
