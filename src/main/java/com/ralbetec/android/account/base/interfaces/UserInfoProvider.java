/*
 * Gives callers a UserBean and a BabyInfo list through two separate getters.
 */
package com.ralbetec.android.account.base.interfaces;

import com.ralbetec.android.account.base.bean.BabyInfo;
import com.ralbetec.android.account.base.bean.UserBean;

import java.util.List;

/**
 * 提供用户信息
 */
public interface UserInfoProvider {
    UserBean getUserBean();

    List<BabyInfo> getBabyList();
}
