/*
 * A single shared factory that returns the registered account source. It returns the guest source
 * before any registration or after null is registered.
 */
package com.ralbetec.jalnoren.eshop.data.factory;

import com.ralbetec.jalnoren.eshop.data.account.AccountDataSource;
import com.ralbetec.jalnoren.eshop.data.account.AccountDataUtil;

/**
 * Hands out the account source the host registered (a logged-out guest until then).
 */
public class AccountDataFactory {
    private static final AccountDataFactory INSTANCE = new AccountDataFactory();
    private volatile AccountDataSource source;

    public static AccountDataFactory get() {
        return INSTANCE;
    }

    public void register(AccountDataSource source) {
        this.source = source;
    }

    public AccountDataSource create() {
        // Reads the volatile field once, so the null check and the return see the same value even
        // if register runs concurrently.
        AccountDataSource current = source;
        return current != null ? current : AccountDataUtil.guest();
    }
}
