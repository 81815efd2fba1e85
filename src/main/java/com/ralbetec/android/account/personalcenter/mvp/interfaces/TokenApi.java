/*
 * Declares token validation that reports through the shared LoadCallback.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces;

import com.ralbetec.android.account.base.interfaces.callback.LoadCallback;

public interface TokenApi {
    /**
     * 验证用户
     */
    void validateToken(LoadCallback callback);
}
