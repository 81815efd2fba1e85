/*
 * Defines seven int dialog kinds numbered 0 to 6 in sequence, plus an annotation that exists only
 * in source and is discarded at compile time.
 */
package com.ralbetec.android.account.ordercenter.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DialogType {
    public static final int KIND_0 = 0;
    public static final int KIND_1 = 1;
    public static final int KIND_2 = 2;
    public static final int KIND_3 = 3;
    public static final int KIND_4 = 4;
    public static final int KIND_5 = 5;
    public static final int KIND_6 = 6;

    @Retention(RetentionPolicy.SOURCE)
    public @interface DialogTypeDef {
    }

}
