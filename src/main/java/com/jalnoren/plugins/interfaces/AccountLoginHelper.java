/*
 * Asks the account module's purchase business to find the account bound to this device's store
 * orders, and reports the outcome to a callback: onSuccess when an account is bound, onFail when
 * none is or the lookup fails.
 */
package com.jalnoren.plugins.interfaces;

import android.content.Context;

import com.ralbetec.jalnoren.network.bean.ErrorBean;
import com.ralbetec.jalnoren.overseas.account.base.AccountManager;
import com.ralbetec.jalnoren.overseas.account.base.callback.CheckSyncOrderCallback;

/**
 * Finds the account that the store orders of this device are bound to, and logs it in.
 */
public class AccountLoginHelper {
    public static void findAccount(AccountPlugin plugin, Context context, AccountPlugin.AccountCallback2 callback) {
        AccountManager.getPurchaseBusiness().findAccount(context, new CheckSyncOrderCallback() {
            @Override
            public void onBind() {
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onNotBind() {
                if (callback != null) callback.onFail();
            }

            @Override
            public void onError(ErrorBean error) {
                // The error details are not passed on, so a failed lookup looks the same as no
                // bound account.
                if (callback != null) callback.onFail();
            }
        });
    }
}
