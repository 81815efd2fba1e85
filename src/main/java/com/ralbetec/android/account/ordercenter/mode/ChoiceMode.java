/*
 * Defines three int choice values, 0 through 2, with a marker annotation retained only in source.
 */
package com.ralbetec.android.account.ordercenter.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ChoiceMode {
    public static final int CHOICE_0 = 0;
    public static final int CHOICE_1 = 1;
    public static final int CHOICE_2 = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ChoiceModeDef {
    }

}
