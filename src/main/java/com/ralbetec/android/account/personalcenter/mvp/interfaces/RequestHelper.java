/*
 * Final class with one static entry point taking a login API, a non-null face id, client type and
 * credentials, and a non-null QR-code callback.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces;

import androidx.annotation.NonNull;

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.LoginQRCodeCallback;

public final class RequestHelper {

    public static void submitRequest(LoginApi loginApi, @NonNull String faceId, int clientType, int appId, String clientId, String clientSecret, @NonNull LoginQRCodeCallback callback) {
    }
}
