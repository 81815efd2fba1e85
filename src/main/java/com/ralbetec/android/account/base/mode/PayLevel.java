/*
 * Three int levels, 0 to 2, grouped by a source-only IntDef so lint flags other values; nothing
 * checks them at runtime.
 */
package com.ralbetec.android.account.base.mode;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PayLevel {
    public static final int LEVEL_0 = 0;
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;

    @IntDef(value = {LEVEL_0, LEVEL_1, LEVEL_2})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PayLevelDef {

    }
}
