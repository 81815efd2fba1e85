/*
 * Contract the account module implements and AccountManager hands out. The abstract methods do the
 * work; the concrete overloads only fill in defaults and forward to them.
 */
package com.ralbetec.jalnoren.overseas.account.base.base;

import android.content.Context;

import com.ralbetec.jalnoren.overseas.account.base.callback.CheckSyncOrderCallback;
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback;
import com.ralbetec.jalnoren.overseas.account.base.callback.ResultCallback;

import java.util.List;
import java.util.Map;

/**
 * Login state, domains and order-binding checks of the account SDK.
 */
public abstract class BaseAccountBusiness {
    public abstract void checkLocalData();

    public abstract void clearUserData();

    public abstract void getDomain(RequestCallback<String> callback);

    public abstract String getDomain();

    public abstract String convertUrl(String url);

    public abstract void checkSyncGoogleOrder(Context context, List<String> receiptData, CheckSyncOrderCallback callback);

    public abstract void thirdLoginAuto(Context context, RequestCallback<Object> callback);

    public abstract void setUserHead(Map<String, String> headerMap);

    /**
     * @param force true skips the 30 s gap between two automatic logins
     */
    public abstract void loginAuto(RequestCallback<Object> callback, boolean force);

    /**
     * Forwards with force false, so the gap between automatic logins still applies.
     */
    public void loginAuto(RequestCallback<Object> callback) {
        loginAuto(callback, false);
    }

    /**
     * Sends a null callback, so implementations of loginAuto must accept null.
     */
    public void loginAuto() {
        loginAuto(null, false);
    }

    public abstract void loginRefresh(RequestCallback<Object> callback);

    /**
     * Sends a null callback, so implementations of loginRefresh must accept null.
     */
    public void loginRefresh() {
        loginRefresh(null);
    }

    public abstract void logout(Context context, ResultCallback<Boolean> callback);
}
