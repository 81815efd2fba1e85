/*
 * Adapts IAccountListener objects to the account SDK's own callback type. Each listener gets one
 * bridge that forwards login changes with isLock always false. The map keeps that bridge so the
 * exact object registered with AccountManager can be removed later. Lookups go through the
 * listener's equals and hashCode.
 */
package com.ralbetec.jalnoren.account.base;

import com.ralbetec.jalnoren.account.base.interfaces.IAccountListener;
import com.ralbetec.jalnoren.overseas.account.base.AccountManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Login-state listeners, fed by the app's account (the overseas account SDK).
 */
public class AccountCallback {

    /**
     * Holds the registered bridge instance per listener, because removeAccountCallback needs that
     * same object and a fresh wrapper would not match.
     */
    private static final Map<IAccountListener, com.ralbetec.jalnoren.overseas.account.base.callback.AccountCallback> BRIDGES = new HashMap<>();

    public static void addAccountListener(IAccountListener listener) {
        // A listener already present is not wrapped twice, so repeated adds register only once.
        if (BRIDGES.containsKey(listener)) {
            return;
        }
        com.ralbetec.jalnoren.overseas.account.base.callback.AccountCallback bridge =
                new com.ralbetec.jalnoren.overseas.account.base.callback.AccountCallback() {
                    @Override
                    public void onLoginStateChange(boolean isLogin) {
                        listener.loginStateChange(isLogin, false);
                    }
                };
        BRIDGES.put(listener, bridge);
        AccountManager.addAccountCallback(bridge);
    }

    public static void removeAccountListener(IAccountListener listener) {
        // Removing a listener that was never added finds no bridge and does nothing.
        com.ralbetec.jalnoren.overseas.account.base.callback.AccountCallback bridge = BRIDGES.remove(listener);
        if (bridge != null) {
            AccountManager.removeAccountCallback(bridge);
        }
    }
}
