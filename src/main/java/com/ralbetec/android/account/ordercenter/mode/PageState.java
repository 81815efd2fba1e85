/*
 * Defines int page state constants with a source-only marker annotation.
 */
package com.ralbetec.android.account.ordercenter.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PageState {
    /**
     * The values skip 3 and 9 to 11, so don't treat every number from 1 to 12 as a valid state.
     */
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_4 = 4;
    public static final int STATE_5 = 5;
    public static final int STATE_6 = 6;
    public static final int STATE_7 = 7;
    public static final int STATE_8 = 8;
    public static final int STATE_12 = 12;

    @Retention(RetentionPolicy.SOURCE)
    public @interface PageStateDef {
    }

}
