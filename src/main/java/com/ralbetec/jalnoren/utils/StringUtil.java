/*
 * Resolves string resources through the application context and delegates url file names to
 * FileUtils.
 */
package com.ralbetec.jalnoren.utils;

import com.ralbetec.jalnoren.base.BBHelper;

public class StringUtil {

    public static String getString(int resId) {
        return BBHelper.getContext().getString(resId);
    }

    public static String getFileName(String url) {
        return FileUtils.getFileName(url);
    }
}
