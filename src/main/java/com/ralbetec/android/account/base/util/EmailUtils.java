/*
 * Email check that only forwards to ValidateUtils.isEmail, with identical results.
 */
package com.ralbetec.android.account.base.util;

public final class EmailUtils {

    public static boolean isEmail(String text) {
        return ValidateUtils.isEmail(text);
    }
}
