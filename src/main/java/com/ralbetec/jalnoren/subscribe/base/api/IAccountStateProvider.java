/*
 * Declares the account queries the subscribe page makes. NO_OP answers every query with the empty
 * result: null user info, and false for everything else.
 */
package com.ralbetec.jalnoren.subscribe.base.api;

import com.ralbetec.jalnoren.subscribe.base.bean.UserInfoBean;

/**
 * Account state the subscribe page reads from the host app.
 */
public interface IAccountStateProvider {
    IAccountStateProvider NO_OP = new IAccountStateProvider() {
        @Override
        public UserInfoBean getUserInfo() {
            // Callers of getUserInfo must handle null, at least from this instance.
            return null;
        }

        @Override
        public boolean isLogin() {
            return false;
        }

        @Override
        public boolean isMember() {
            return false;
        }

        @Override
        public boolean isSupport() {
            return false;
        }

        @Override
        public boolean needCheckLogin() {
            return false;
        }
    };

    UserInfoBean getUserInfo();

    /**
     * The subscribe page checks this together with isSupport to decide whether to offer login
     * after a purchase.
     */
    boolean isLogin();

    boolean isMember();

    boolean isSupport();

    boolean needCheckLogin();
}
