package com.ralbetec.jalnoren.overseas.account.base.base;

import com.ralbetec.jalnoren.overseas.account.base.bean.InAppOrderBean;

import java.util.List;

/**
 * The logged-in user's data as the account SDK exposes it.
 */
public abstract class BaseData {
    public abstract long getAccountID();

    public abstract String getEmail();

    /**
     * The stored user, or null when logged out.
     */
    public abstract Object getUserInfo();

    public abstract List<InAppOrderBean> getVipGoodsList();

    public abstract long getVipEndTime();

    public abstract boolean isMembers();

    public abstract boolean isMembersOverdue();

    public abstract boolean isLogin();

    public abstract String getUserInfoForWeb();
}
