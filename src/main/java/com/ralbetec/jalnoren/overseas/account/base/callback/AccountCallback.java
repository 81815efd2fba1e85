/*
 * Every method defaults to a no-op, so listeners override only the events they need.
 */
package com.ralbetec.jalnoren.overseas.account.base.callback;

public interface AccountCallback {
    default void onLoginStateChange(boolean isLogin) {
    }

    default void onChangeUserData() {
    }

    default void onChangeInAppOrder() {
    }
}
