/*
 * Defines three int pay modes starting at 1, so 0 matches none of them; the marker annotation is
 * source-only.
 */
package com.ralbetec.android.account.ordercenter.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PayMode {
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface PayModeDef {
    }

}
