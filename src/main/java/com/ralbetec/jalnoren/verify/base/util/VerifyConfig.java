package com.ralbetec.jalnoren.verify.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralbetec.jalnoren.base.BBHelper;

/**
 * Rules of the verify screens: how many wrong answers lock the parent check, and for how long
 * (the lock is saved, so every process of the app sees it).
 */
public class VerifyConfig {
    public static final int MAX_ERROR_TIME = 3;
    public static final long LOCK_MILLIS = 60_000L;
    private static final String KEY_LOCK_TIME = "lock_time";
    private static final VerifyConfig INSTANCE = new VerifyConfig();
    private boolean inAgeVerify;

    public static VerifyConfig get() {
        return INSTANCE;
    }

    public int getMaxErrorTime() {
        return MAX_ERROR_TIME;
    }

    public boolean isInAgeVerify() {
        return inAgeVerify;
    }

    public void setInAgeVerify(boolean inAgeVerify) {
        this.inAgeVerify = inAgeVerify;
    }

    private static SharedPreferences prefs() {
        return BBHelper.getContext().getSharedPreferences("bb_verify", Context.MODE_MULTI_PROCESS);
    }

    /** Locks the parent check from now for LOCK_MILLIS. */
    public static void ipcLock() {
        prefs().edit().putLong(KEY_LOCK_TIME, System.currentTimeMillis()).commit();
    }

    public boolean isLocked() {
        long lockTime = prefs().getLong(KEY_LOCK_TIME, 0L);
        long now = System.currentTimeMillis();
        return lockTime > 0 && now >= lockTime && now - lockTime < LOCK_MILLIS;
    }
}
