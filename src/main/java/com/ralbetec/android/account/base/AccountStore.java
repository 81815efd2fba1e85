/*
 * Keeps the account module's in-memory state and host settings, backed by PreferenceStore. Each
 * host getter fills its cached field from preferences when that field is empty, falls back to an
 * AccountConstants default, appends a trailing slash and keeps the result. Each host setter
 * updates the field and the preference together. Only the load methods parse the user bean and
 * baby list from JSON, and their getters return what was last loaded. The enabled and debug flags
 * live only in memory.
 */
package com.ralbetec.android.account.base;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ralbetec.android.account.base.bean.BabyInfo;
import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.android.account.base.interfaces.Refreshable;
import com.ralbetec.android.account.base.interfaces.UserInfoProvider;
import com.ralbetec.android.base.DebugConfig;
import com.ralbetec.android.base.ModuleManager;
import com.ralbetec.android.base.module.DeveloperModule;
import com.ralbetec.android.base.util.PreferenceStore;
import com.ralbetec.android.util.GsonUtils;

import java.util.List;

public class AccountStore implements UserInfoProvider {

    private boolean enabled = false;
    private boolean debugMode = false;
    private String udbDebugHost = null;
    private String udbReleaseHost = null;

    private String payDebugHost = null;
    private String payReleaseHost = null;

    private String orderHost = null;
    /**
     * configure writes this field, but getCheckInterval reads the preference instead of it.
     */
    private long checkInterval;
    private boolean onlyDeviceCheck = false;
    private Refreshable statusListener = null;
    private UserBean userBean = null;
    private List<BabyInfo> babyInfoList = null;

    public boolean isDebugMode() {
        return debugMode;
    }

    protected String getUdbHost() {
        // If a DeveloperModule is registered under "developer" and its useReleaseHost returns
        // true, the release host is used even in debug mode.
        DebugConfig debugConfig = ModuleManager.getModule("developer");

        boolean isDeveloper = false;

        if (debugConfig != null && debugConfig instanceof DeveloperModule) {
            isDeveloper = ((DeveloperModule) debugConfig).useReleaseHost();
        }

        if (debugMode && !isDeveloper) {
            // Read from preferences only while the cached field is null or empty, with udbDevHost
            // as the default.
            if (TextUtils.isEmpty(udbDebugHost))
                udbDebugHost = PreferenceStore.getInstance().getString(AccountConstants.personalDebugHost, AccountConstants.udbDevHost);
            // The normalized value is kept in the field, so later calls skip the preference read
            // until a setter changes it.
            if (!udbDebugHost.endsWith("/")) {
                udbDebugHost = udbDebugHost + "/";
            }
            return udbDebugHost;
        }

        if (TextUtils.isEmpty(udbReleaseHost))
            udbReleaseHost = PreferenceStore.getInstance().getString(AccountConstants.personalReleaseHost, AccountConstants.udbHost);
        if (!udbReleaseHost.endsWith("/")) {
            udbReleaseHost = udbReleaseHost + "/";
        }

        return udbReleaseHost;
    }

    protected String getPayHost() {
        // Unlike getUdbHost, this method consults no developer module; only debugMode picks the
        // host.
        if (debugMode) {
            if (TextUtils.isEmpty(payDebugHost))
                payDebugHost = PreferenceStore.getInstance().getString(AccountConstants.payDebugHost, AccountConstants.payApiDevHost);
            if (!payDebugHost.endsWith("/")) {
                payDebugHost = payDebugHost + "/";
            }

            return payDebugHost;
        } else {
            if (TextUtils.isEmpty(payReleaseHost))
                payReleaseHost = PreferenceStore.getInstance().getString(AccountConstants.payReleaseHost, AccountConstants.payApiHost);
            if (!payReleaseHost.endsWith("/")) {
                payReleaseHost = payReleaseHost + "/";
            }

            return payReleaseHost;
        }
    }

    protected void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /**
     * Stores the value as given; the next get adds the slash, and a null or empty value makes that
     * get read preferences again.
     */
    protected void setUdbDebugHost(String udbDebugHost) {
        this.udbDebugHost = udbDebugHost;

        PreferenceStore.getInstance().putString(AccountConstants.personalDebugHost, this.udbDebugHost);
    }

    protected void setUdbReleaseHost(String udbReleaseHost) {
        this.udbReleaseHost = udbReleaseHost;

        PreferenceStore.getInstance().putString(AccountConstants.personalReleaseHost, this.udbReleaseHost);
    }

    protected void setPayDebugHost(String payDebugHost) {
        this.payDebugHost = payDebugHost;

        PreferenceStore.getInstance().putString(AccountConstants.payDebugHost, this.payDebugHost);
    }

    protected void setPayReleaseHost(String payReleaseHost) {
        this.payReleaseHost = payReleaseHost;

        PreferenceStore.getInstance().putString(AccountConstants.payReleaseHost, this.payReleaseHost);
    }

    protected String getOrderHost() {
        if (TextUtils.isEmpty(orderHost)) {
            // There is no default host for orders, so with nothing stored this stays empty.
            orderHost = PreferenceStore.getInstance().getString(AccountConstants.orderReleaseHost, "");
        }

        // The slash is appended only to a non-empty host, so an empty value is returned unchanged.
        if (!TextUtils.isEmpty(orderHost) && !orderHost.endsWith("/")) {
            orderHost = orderHost + "/";
        }

        return orderHost;
    }

    protected void setOrderHost(String orderHost) {
        this.orderHost = orderHost;

        PreferenceStore.getInstance().putString(AccountConstants.orderReleaseHost, this.orderHost);
    }

    protected long getCheckInterval() {
        // Read from preferences on every call, defaulting to 15000 ms when configure has never
        // been called.
        return PreferenceStore.getInstance().getLong(AccountConstants.personalCheckOnlyDeviceInterval, AccountConstants.minCheckInterval);
    }

    protected boolean isOnlyDeviceCheck() {
        // The assignment inside the return refreshes the field from the preference each time the
        // flag is read.
        return onlyDeviceCheck = PreferenceStore.getInstance().getBoolean(AccountConstants.personalCheckOnlyDevice, false);
    }

    protected Refreshable getStatusListener() {
        return statusListener;
    }

    protected void configure(boolean onlyDeviceCheck, long checkInterval, Refreshable refresher) {
        this.onlyDeviceCheck = onlyDeviceCheck;
        PreferenceStore.getInstance().putBoolean(AccountConstants.personalCheckOnlyDevice, this.onlyDeviceCheck);


        // For example, configure(true, 5000, r) stores 15000, while an interval of 20000 is kept
        // as it is.
        this.checkInterval = Math.max(checkInterval, AccountConstants.minCheckInterval);
        PreferenceStore.getInstance().putLong(AccountConstants.personalCheckOnlyDeviceInterval, this.checkInterval);

        // The refresher is not persisted and must be passed again after a restart.
        this.statusListener = refresher;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void loadUserBean() {
        // An empty stored string, which AccountManager2 writes when it saves null, clears the
        // cached bean.
        String str = PreferenceStore.getInstance().getString(AccountConstants.loginUserDataKey, "");
        if (!TextUtils.isEmpty(str)) {
            userBean = GsonUtils.fromJson(str, UserBean.class);
        } else {
            userBean = null;
        }
    }

    @Override
    public UserBean getUserBean() {
        return userBean;
    }

    public void loadBabyInfo() {
        String str = PreferenceStore.getInstance().getString(AccountConstants.babyInfoDataKey, "");
        if (!TextUtils.isEmpty(str)) {
            // The anonymous TypeToken subclass keeps the List<BabyInfo> element type at runtime,
            // so Gson builds BabyInfo objects rather than generic maps.
            babyInfoList = GsonUtils.fromJson(str, new TypeToken<List<BabyInfo>>() {
            }.getType());
        } else {
            babyInfoList = null;
        }
    }

    @Override
    public List<BabyInfo> getBabyList() {
        return babyInfoList;
    }
}
