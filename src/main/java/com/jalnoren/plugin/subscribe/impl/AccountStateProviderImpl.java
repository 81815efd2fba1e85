/*
 * Reads login, membership and VIP end time from AccountManager's data for the subscription module.
 * It also reports whether the account feature is enabled and whether login needs checking.
 */
package com.jalnoren.plugin.subscribe.impl;

import com.ralbetec.jalnoren.overseas.account.base.AccountManager;
import com.ralbetec.jalnoren.subscribe.base.api.IAccountStateProvider;
import com.ralbetec.jalnoren.subscribe.base.bean.UserInfoBean;
import com.ralbetec.jalnoren.utils.ApkUtil;

public class AccountStateProviderImpl implements IAccountStateProvider {

    @Override
    public UserInfoBean getUserInfo() {
        // Each value comes from its own getData() call, so the bean is built from three separate
        // reads taken in this order.
        String email = AccountManager.getData().getEmail();
        boolean members = AccountManager.getData().isMembers();
        long vipEndTime = AccountManager.getData().getVipEndTime();
        return new UserInfoBean(email, members, vipEndTime);
    }


    @Override
    public boolean isLogin() {
        return AccountManager.getData().isLogin();
    }

    @Override
    public boolean isMember() {
        return AccountManager.getData().isMembers();
    }

    @Override
    public boolean isSupport() {
        return AccountManager.isEnable();
    }

    @Override
    public boolean needCheckLogin() {
        // 仅国内需要检测登录状态
        return ApkUtil.isHomeland();
    }
}
