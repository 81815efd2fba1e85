/*
 * Declares identity verification, error reporting, security settings, device listing and lock or
 * unlock operations, all reporting through an SmsCallback.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces;

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.SmsCallback;

public interface SecurityApi {
    /**
     * Takes only a code string, with no account identifier passed in.
     */
    void verifyIdentity(String code, SmsCallback callback);

    void reportError(String path, SmsCallback callback);

    /**
     * 获取安全中心信息
     */
    void loadSecurityInfo(SmsCallback callback);

    /**
     * 设置安全策略
     */
    void setSecurityLevel(String id, int type, SmsCallback callback);

    /**
     * 获取设备列表
     */
    void loadDevices(SmsCallback callback);

    /**
     * 申请锁定
     */
    void lockAccount(String id, SmsCallback callback);

    /**
     * 校验锁定
     */
    void verifyLock(String id, int type, int id2, SmsCallback callback);

    /**
     * 解锁
     */
    void unlockAccount(String id, SmsCallback callback);
}
