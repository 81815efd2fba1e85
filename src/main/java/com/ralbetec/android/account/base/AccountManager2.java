/*
 * Exposes one process-wide AccountManager2 that forwards nearly every call to the AccountStore
 * created in its constructor. Construction loads the saved user and baby data, so the first
 * getInstance call reads preferences. The save methods write JSON to PreferenceStore and then
 * reload it into the store, so the getters see the new value at once. saveUserBean also compares
 * the old and new user to decide whether to notify the change listener. Setters return this so
 * configuration calls can be chained.
 */
package com.ralbetec.android.account.base;

import com.ralbetec.android.account.base.bean.BabyInfo;
import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.android.account.base.interfaces.Refreshable;
import com.ralbetec.android.account.base.interfaces.UserInfoProvider;
import com.ralbetec.android.account.base.interfaces.callback.CompletionListener;
import com.ralbetec.android.account.base.util.IpcHelper;
import com.ralbetec.android.base.util.PreferenceStore;
import com.ralbetec.android.util.GsonUtils;

import java.util.List;

public class AccountManager2 implements UserInfoProvider {

    public static AccountManager2 getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Holder idiom: the JVM creates INSTANCE on the first access to this class, which is the first
     * getInstance call, and class initialization makes that creation happen once.
     */
    private static class InstanceHolder {
        public static final AccountManager2 INSTANCE = new AccountManager2();
    }

    /**
     * Only one listener is kept; a later setChangeListener call replaces it, and null turns
     * notification off.
     */
    private CompletionListener changeListener = null;

    private AccountStore store = null;

    private AccountManager2() {
        store = new AccountStore();

        loadUserBean();
        loadBabyInfo();
    }

    public static String getUserBeanJsonForIpc(){
        return IpcHelper.getUserBeanToStringForIPC();
    }

    public static String getBabyInfoJsonForIpc() throws Throwable {
        return IpcHelper.getBabyInfoToStringForIPC();
    }

    @Override
    public UserBean getUserBean() {
        return store != null ? store.getUserBean() : null;
    }

    public void saveBabyInfo(List<BabyInfo> babyInfoList) {
        // A null or empty list is stored as an empty string, which loadBabyInfo turns into null,
        // so saving an empty list makes getBabyList return null rather than an empty list.
        PreferenceStore.getInstance().putString(AccountConstants.babyInfoDataKey, (babyInfoList == null || babyInfoList.isEmpty()) ? "" : GsonUtils.toJson(babyInfoList));
        loadBabyInfo();
    }

    @Override
    public List<BabyInfo> getBabyList() {
        return store != null ? store.getBabyList() : null;
    }

    public void loadBabyInfo() {
        if (store != null) store.loadBabyInfo();
    }


    public void saveUserBean(UserBean userBean) {
        // Taken before the overwrite, because after loadUserBean the store already holds the new
        // bean.
        UserBean tempBean = getUserBean();
        PreferenceStore.getInstance().putString(AccountConstants.loginUserDataKey, (userBean != null) ? GsonUtils.toJson(userBean) : "");
        loadUserBean();

        // 登录状态或会员信息变化时通知监听者
        if (tempBean != null && userBean != null) {
            // Only these four VIP fields decide whether anything changed: if all of them match,
            // the method returns without notifying, even when other fields differ.
            if (tempBean.getVipType() == userBean.getVipType() &&
                    tempBean.getVipExpiry() == userBean.getVipExpiry() &&
                    tempBean.getVipStartTime() == userBean.getVipStartTime() &&
                    tempBean.getVipEndTime() == userBean.getVipEndTime()) {

                return;
            }
            if (changeListener != null) changeListener.onComplete();
        } else if (tempBean == null && userBean != null) {
            // There was no bean before and one is saved now, as on login.
            if (changeListener != null) changeListener.onComplete();
        } else if (tempBean != null && userBean == null) {
            // A bean was present and null was saved, so the user is gone; when both old and new
            // are null, nothing is notified.
            if (changeListener != null) changeListener.onComplete();
        }
    }


    public void loadUserBean() {
        if (store != null) store.loadUserBean();
    }

    public void setChangeListener(CompletionListener changeListener) {
        this.changeListener = changeListener;
    }

    public boolean isDebugMode() {
        return store != null ? store.isDebugMode() : false;
    }

    /**
     * The debug flag is held in memory only and is never written to preferences; it picks between
     * the debug and release hosts in getUdbHost and getPayHost.
     */
    public AccountManager2 setDebugMode(boolean debug) {
        if (store != null) store.setDebugMode(debug);
        return this;
    }

    public String getUdbHost() {
        return store != null ? store.getUdbHost() : null;
    }

    /**
     * The store persists this host, so it survives a restart; the trailing slash is added when the
     * host is read.
     */
    public AccountManager2 setUdbReleaseHost(String udbReleaseHost) {
        if (store != null) store.setUdbReleaseHost(udbReleaseHost);
        return this;
    }

    public AccountManager2 setUdbDebugHost(String udbDebugHost) {
        if (store != null)
            store.setUdbDebugHost(udbDebugHost);
        return this;
    }

    public String getPayHost() {
        return store != null ? store.getPayHost() : null;
    }

    public AccountManager2 setPayReleaseHost(String payReleaseHost) {
        if (store != null) store.setPayReleaseHost(payReleaseHost);
        return this;
    }

    public AccountManager2 setPayDebugHost(String payDebugHost) {
        if (store != null) store.setPayDebugHost(payDebugHost);
        return this;
    }

    public String getOrderHost() {
        return store != null ? store.getOrderHost() : null;
    }

    public AccountManager2 setOrderHost(String orderHost) {
        if (store != null) store.setOrderHost(orderHost);
        return this;
    }


    public long getCheckInterval() {
        return store != null ? store.getCheckInterval() : AccountConstants.minCheckInterval;
    }

    public boolean isOnlyDeviceCheck() {
        return store != null ? store.isOnlyDeviceCheck() : false;
    }

    public Refreshable getStatusListener() {
        return store != null ? store.getStatusListener() : null;
    }


    /**
     * An interval below 15000 ms is raised to 15000; the flag and the interval are persisted, but
     * the refresher is kept in memory only.
     */
    public AccountManager2 configure(boolean onlyDeviceCheck, long checkInterval, Refreshable refresher) {
        if (store != null) store.configure(onlyDeviceCheck, checkInterval, refresher);
        return this;
    }

    public boolean isEnabled() {
        return store != null ? store.isEnabled() : false;
    }


    /**
     * Not persisted, so the flag is false again when the process restarts.
     */
    public AccountManager2 setEnabled(boolean enabled) {
        if (store != null) store.setEnabled(enabled);
        return this;
    }


}
