/*
 * Defines six int refresh types numbered 0 to 5 in sequence, with a marker annotation kept only in
 * source and absent at runtime.
 */
package com.ralbetec.android.account.ordercenter.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RefreshType {
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;

    @Retention(RetentionPolicy.SOURCE)
    public @interface RefreshTypeDef {
    }

}
