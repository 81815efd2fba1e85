/*
 * Defines three int show levels, 0 to 2, with a marker annotation retained only in source.
 */
package com.ralbetec.android.account.ordercenter.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ShowLevel {
    public static final int LEVEL_0 = 0;
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ShowLevelDef {
    }

}
