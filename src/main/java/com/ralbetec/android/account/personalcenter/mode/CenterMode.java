/*
 * Defines five integer mode constants, numbered 0 through 4, and an empty annotation type with
 * source retention, so it is dropped at compile time.
 */
package com.ralbetec.android.account.personalcenter.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CenterMode {
    public static final int MODE_IF = 0;
    public static final int MODE_FOR = 1;
    public static final int MODE_NEW = 2;
    public static final int MODE_TRY = 3;
    public static final int MODE_CASE = 4;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ModeType{

    }


}
