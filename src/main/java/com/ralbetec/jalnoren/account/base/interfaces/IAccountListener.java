package com.ralbetec.jalnoren.account.base.interfaces;

/**
 * Told when the user logs in or out.
 */
public interface IAccountListener {
    void loginStateChange(boolean isLogin, boolean isLock);
}
