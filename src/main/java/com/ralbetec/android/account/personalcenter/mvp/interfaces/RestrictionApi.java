/*
 * Declares one fetch whose result arrives through a UserInfoCallback.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces;

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.UserInfoCallback;

public interface RestrictionApi {
    /**
     * 获取家长限制
     */
    void fetchRestrictions(UserInfoCallback callback);
}
