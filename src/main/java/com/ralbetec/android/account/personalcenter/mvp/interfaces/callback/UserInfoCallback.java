package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.android.account.base.interfaces.callback.BaseCallback;

/**
 * 个人信息回调
 */
public interface UserInfoCallback extends BaseCallback {
    // 获取用户个人信息
    void onUserInfo(UserBean user);

}
