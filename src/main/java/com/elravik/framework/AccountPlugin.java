package com.elravik.framework;

import java.util.Hashtable;

/**
 * @AccountPlugin Interface
 */
public interface AccountPlugin {
    /**
     * Type code 6; LoginPlugin uses 5, so the two stay distinguishable.
     */
    public static final int TYPE = 6;
    String getPluginId();
    
    String getSDKVersion();

    void setDebugMode(boolean isDebug);

    /**
     * Show account center
     */
    void showAccountCenter();

    /**
     * Set account id
     */
    void setAccountId(String accountId);

    /**
     * Set user info
     */
    void setUserInfo(Hashtable<String, String> extraInfo);

    /**
     * Show login Dialog
     */
    void showLogin();

    /**
     * Sign out
     */
    void signOut();
    /**
     * Takes a key, so each key can hold its own expiry value.
     */
    void setSessionExpiry(String key, long expiry);
}
