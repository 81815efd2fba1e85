/*
 * Int result codes under two IntDefs. Several names share a value: CODE_DEFAULT and CODE_0 are
 * both 0, and CODE_ONE and CODE_ONE_ALT are both 1, so a received code cannot tell them apart.
 */
package com.ralbetec.android.account.base.mode;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 结果码
 */

public class ResultCode {
    public static final int CODE_DEFAULT = 0;
    public static final int CODE_ONE = 1;
    public static final int CODE_0 = 0;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_ONE_ALT = 1;
    public static final int CODE_14 = 14;

    @IntDef(value = {CODE_DEFAULT, CODE_ONE, CODE_0, CODE_2, CODE_3, CODE_4, CODE_5, CODE_6})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResultCodeDef {

    }

    /**
     * Covers the same values as ResultCodeDef plus 14; both annotations are source-only and are
     * not checked at runtime.
     */
    @IntDef(value = {CODE_DEFAULT, CODE_ONE_ALT, CODE_0, CODE_2, CODE_3, CODE_4, CODE_5, CODE_6,CODE_14})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResultCodeDefB {

    }
}
