/*
 * Returns the result of the jalnoren LanguageUtil.getLanguage unchanged.
 */
package com.ralbetec.android.base.util;

public class LanguageUtil {

    public static String getLanguage() {
        return com.ralbetec.jalnoren.utils.LanguageUtil.getLanguage();
    }
}
