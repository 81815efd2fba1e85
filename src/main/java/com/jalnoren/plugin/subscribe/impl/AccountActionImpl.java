/*
 * Adapts the account SDK to the subscription module's account interface. It can register one
 * login-state listener, open the login UI, refresh the login, and hand callback-style login to
 * LoginManager2. The listener is kept in a field so that removeLoginChangeCallback can unregister
 * the same object that was added.
 */
package com.jalnoren.plugin.subscribe.impl;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.jalnoren.app.App;
import com.jalnoren.plugin.subscribe.manager.LoginManager2;
import com.ralbetec.jalnoren.overseas.account.base.AccountManager;
import com.ralbetec.jalnoren.overseas.account.base.callback.AccountCallback;
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback;
import com.ralbetec.jalnoren.subscribe.base.api.IAccountAction;

public class AccountActionImpl implements IAccountAction {

    private AccountCallback accountCallback;

    @Override
    public void addLoginChangeCallback(Runnable runnable) {
        if (accountCallback == null) {
            // Only login-state changes reach the runnable; user-data and in-app-order changes are
            // received and ignored.
            accountCallback = new AccountCallback() {
                @Override
                public void onLoginStateChange(boolean isLogin) {
                    runnable.run();
                }

                @Override
                public void onChangeUserData() {

                }

                @Override
                public void onChangeInAppOrder() {

                }
            };
        }
        AccountManager.addAccountCallback(accountCallback);
    }


    @Override
    public void login() {
        AccountManager.getUi().login(App.get().getCurrentActivity()).show();
    }

    @Override
    public void refreshLogin(Runnable runnable) {
        // The runnable runs on success, failure and cancel alike, so the caller goes on whatever
        // the outcome of the refresh.
        AccountManager.getAccountBusiness().loginRefresh(new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                runnable.run();
            }

            @Override
            public void onFail(@Nullable String msg) {
                runnable.run();
            }

            @Override
            public void onCancel() {
                runnable.run();
            }
        });
    }

    @Override
    public void removeLoginChangeCallback() {
        // The null check makes a second removal do nothing. Clearing the field lets the next add
        // build a new callback around its own runnable.
        if (accountCallback != null) {
            AccountManager.removeAccountCallback(accountCallback);
            accountCallback = null;
        }
    }

    @Override
    public void login(Consumer<Integer> consumer) {
        // The consumer gets 1 when the user is logged in and -1 when login fails or is cancelled.
        LoginManager2.ensureLogin(consumer);
    }
}
