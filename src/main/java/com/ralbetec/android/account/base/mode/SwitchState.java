/*
 * Off and on as 0 and 1, grouped by a source-only IntDef that lint checks; any int still passes at
 * runtime.
 */
package com.ralbetec.android.account.base.mode;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SwitchState {
    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;

    @IntDef(value = {STATE_OFF, STATE_ON})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SwitchStateDef {

    }
}
