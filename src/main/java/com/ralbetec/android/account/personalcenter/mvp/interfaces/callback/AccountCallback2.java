/*
 * Declares what a login flow reports to its listener: success with the user, a required phone
 * binding, an unregistered or deleting account, a deletion request, and new or imported accounts.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.android.account.base.interfaces.callback.BaseCallback;

/**
 * 登录回调
 */
public interface AccountCallback2 extends BaseCallback {
    void needBindPhone();

    void unRegister(String message);

    void loginSuccess(UserBean user);


    void onNewAccount(String account);

    void accountApplyDelete(String account);

    void seviceDeleting(String message);

    void onImportAccount(String account);


}
