package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.BaseCallback;

/**
 * 统一的错误回调
 */
public interface ErrorCallback extends BaseCallback {
    // 请求错误
    void onFailure(String message, int errorCode);
}
