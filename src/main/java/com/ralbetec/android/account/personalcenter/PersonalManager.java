/*
 * Library-restricted facade over AccountManager2 for the current user and the baby list. It stores
 * nothing itself, so each getter and setter reads or writes AccountManager2 directly. The single
 * instance is created lazily and thread-safely by the holder class, which the JVM initialises on
 * the first getInstance call.
 */
package com.ralbetec.android.account.personalcenter;

import androidx.annotation.RestrictTo;

import com.ralbetec.android.account.base.AccountManager2;
import com.ralbetec.android.account.base.bean.BabyInfo;
import com.ralbetec.android.account.base.bean.UserBean;

import java.util.List;

public final class PersonalManager {

    public static PersonalManager getInstance() {
        return Holder.INSTANCE;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void setUser(UserBean user) {
        AccountManager2.getInstance().saveUserBean(user);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public List<BabyInfo> getBabyList() {
        return AccountManager2.getInstance().getBabyList();
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public UserBean getUser() {
        return AccountManager2.getInstance().getUserBean();
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void setBabyList(List<BabyInfo> babyInfoList) {
        AccountManager2.getInstance().saveBabyInfo(babyInfoList);
    }

    /**
     * Private, so getInstance is the only way to obtain the instance.
     */
    private PersonalManager() {
    }

    private static class Holder {
        public static final PersonalManager INSTANCE = new PersonalManager();
    }
}
