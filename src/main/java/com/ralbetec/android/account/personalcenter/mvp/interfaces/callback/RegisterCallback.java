/*
 * Listener for registration: reports a successful registration and, separately, whether fetching
 * the activity succeeded, failed, or its entry should be hidden.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.BaseCallback;

/**
 * 注册回调
 */
public interface RegisterCallback extends BaseCallback {
    void registerSuccess();

    void getActivitySuccess();

    void getActivityFail();

    void hideActivityEnter();
}
