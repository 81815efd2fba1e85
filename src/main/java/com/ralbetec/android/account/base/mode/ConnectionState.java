/*
 * Three int connection states, one of them the negative -1 for errors, checked by lint through a
 * source-only IntDef; nothing enforces them at runtime.
 */
package com.ralbetec.android.account.base.mode;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 连接状态
 */
public class ConnectionState {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;

    @IntDef(value = {STATE_ERROR, STATE_IDLE, STATE_ACTIVE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConnectionStateDef {

    }
}
