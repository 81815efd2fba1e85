/*
 * Defines two int check values, 0 and 1, plus a source-only marker annotation.
 */
package com.ralbetec.android.account.ordercenter.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CheckFlag {
    public static final int CHECK_0 = 0;
    public static final int CHECK_1 = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface CheckFlagDef {
    }

}
