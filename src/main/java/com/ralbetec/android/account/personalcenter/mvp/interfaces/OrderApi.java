/*
 * Declares user binding, lookup and update operations, each reporting through a BabyInfoCallback.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces;

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.BabyInfoCallback;

public interface OrderApi {
    /**
     * phone is an int here but a String in unbindAccount, submitUserInfo and checkBinding, so
     * callers must convert accordingly.
     */
    void bindAccount(long appId, String nickName, int phone, String source, BabyInfoCallback callback);

    void unbindAccount(long userId, String phone, int gender, String birthday, BabyInfoCallback callback);

    /**
     * 查询用户信息
     */
    void fetchUserInfo(BabyInfoCallback callback);

    void updateUserInfo(long userId, long babyId, String nickName, int gender, BabyInfoCallback callback);

    /**
     * 提交用户信息
     */
    void submitUserInfo(long userId, long babyId, String nickName, int gender, String phone, BabyInfoCallback callback);

    void checkBinding(long id, String phone, int age, BabyInfoCallback callback);

    void checkBindingStatus(long id, String account, int type, BabyInfoCallback callback);
}
