/*
 * Declares the account module contract: clearing and deleting accounts, finding an account with a
 * success-or-failure callback, and reporting the user center domain and whether the module is
 * enabled.
 */
package com.jalnoren.plugins.interfaces;

import android.content.Context;

import com.ralbetec.jalnoren.baseservice.plugins.interfaces.IBasePlugin;

public interface AccountPlugin extends IBasePlugin {

    interface AccountCallback2 {
        /**
         * 登录成功
         */
        void onSuccess();

        /**
         * 登录失败
         */
        void onFail();
    }

    /**
     * 清理账号数据
     */
    void clearAccount();

    /**
     * 触发账号删除界面
     */
    void openDeleteAccountView();

    /**
     * 查找账号
     */
    void findAccount(Context context, AccountCallback2 callback);

    /**
     * 获取用户中心域名
     */
    String getUserCenterDomain();

    boolean isModuleEnable();
}
