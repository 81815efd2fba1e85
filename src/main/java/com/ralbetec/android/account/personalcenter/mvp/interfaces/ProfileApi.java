/*
 * Declares loading identity info, saving the profile from a serialized JSON string, and checking a
 * nickname. The nickname check reports through a ResultCallback2, not a LogoutCallback2.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces;

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.LogoutCallback2;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ResultCallback2;

public interface ProfileApi {
    /**
     * 拉取实名认证信息
     */
    void getRealNameInfo(LogoutCallback2 callback);

    /**
     * 保存个人信息
     */
    void saveProfile(String json, LogoutCallback2 callback);

    /**
     * 检测昵称
     */
    void checkNickname(String nickName, ResultCallback2 callback);
}
