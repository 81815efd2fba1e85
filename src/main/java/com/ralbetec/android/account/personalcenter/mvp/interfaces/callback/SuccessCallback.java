/*
 * Generic listener whose onSuccess receives a result of type T, extending BaseCallback.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.BaseCallback;

/**
 * 通用的成功回调
 */
public interface SuccessCallback<T> extends BaseCallback {
    void onSuccess(T t);
}
