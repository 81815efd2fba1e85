/*
 * String.valueOf renders null as the text "null" instead of throwing.
 */
package com.ralbetec.jalnoren.ad.core.internal.util;

public class StringUtil {
    public static String objectToString(Object object) {
        return String.valueOf(object);
    }
}
