/*
 * Static registry of account listeners. Each notify method loops over all registered callbacks
 * inside dispatch. dispatch runs the loop at once on the main thread and otherwise posts it to a
 * main-looper handler.
 */
package com.ralbetec.jalnoren.overseas.account.base.manager;

import android.os.Handler;
import android.os.Looper;

import com.ralbetec.jalnoren.overseas.account.base.callback.AccountCallback;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands account changes to every registered {@link AccountCallback}, on the main thread.
 */
public class AccountCallbackManager {
    /**
     * Copy-on-write, so a listener that adds or removes callbacks during a loop causes no
     * ConcurrentModificationException; the running loop keeps its snapshot.
     */
    private static final CopyOnWriteArrayList<AccountCallback> callbacks = new CopyOnWriteArrayList<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void addAccountCallback(AccountCallback callback) {
        // Null and duplicates are ignored, so a callback hears each event once.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public static void removeAccountCallback(AccountCallback callback) {
        callbacks.remove(callback);
    }

    public static void onLoginStateChange(boolean isLogin) {
        dispatch(() -> {
            for (AccountCallback callback : callbacks) callback.onLoginStateChange(isLogin);
        });
    }

    public static void onChangeUserData() {
        dispatch(() -> {
            for (AccountCallback callback : callbacks) callback.onChangeUserData();
        });
    }

    public static void onChangeInAppOrder() {
        dispatch(() -> {
            for (AccountCallback callback : callbacks) callback.onChangeInAppOrder();
        });
    }

    private static void dispatch(Runnable runnable) {
        // On the main thread, listeners run before the caller returns; from another thread they
        // run later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
