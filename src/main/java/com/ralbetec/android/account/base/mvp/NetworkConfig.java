/*
 * Installs the account converter factory on the shared NetworkClientFactory each time an instance
 * is constructed, and exposes three values read from the AccountManager2 singleton. Each getter
 * forwards to one AccountManager2 host accessor.
 */
package com.ralbetec.android.account.base.mvp;

import com.ralbetec.android.account.base.AccountManager2;
import com.ralbetec.android.account.base.newrok.convert.AccountConverterFactory;
import com.ralbetec.jalnoren.network.NetworkClientFactory;

/**
 * Constructing an instance has a global effect: it replaces the converter factory on the
 * NetworkClientFactory singleton.
 */
public class NetworkConfig {

    public NetworkConfig() {
        NetworkClientFactory.getInstance().setConverterFactory(AccountConverterFactory.create());
    }

    public String getAppKey() {
        return AccountManager2.getInstance().getOrderHost();
    }

    public String getAppSecret() {
        return AccountManager2.getInstance().getUdbHost();
    }

    public String getChannelId() {
        return AccountManager2.getInstance().getPayHost();
    }

}
