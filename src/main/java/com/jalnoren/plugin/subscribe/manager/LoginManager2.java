/*
 * Makes sure the user is logged in, then reports through a Consumer: 1 when logged in and -1
 * otherwise.
 */
package com.jalnoren.plugin.subscribe.manager;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.overseas.account.base.AccountManager;
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback;

public class LoginManager2 {

    public static void ensureLogin(Consumer<Integer> consumer) {
        // An existing login calls the consumer at once with 1 and shows no UI. Otherwise the login
        // UI opens on the current activity and the listener calls the consumer later, with failure
        // and cancel both mapped to -1.
        if (AccountManager.getData().isLogin()) {
            consumer.accept(1);
        } else {
            AccountManager.getUi().login(BBHelper.getCurrentActivity())
                    .setListener(new RequestCallback<Object>() {
                        @Override
                        public void onSuccess(Object data) {
                            consumer.accept(1);
                        }

                        @Override
                        public void onFail(@Nullable String msg) {
                            consumer.accept(-1);
                        }

                        @Override
                        public void onCancel() {
                            consumer.accept(-1);
                        }
                    })
                    .show();
        }
    }
}
