/*
 * Gives the app's name by handing the call on to ApkUtil.
 */
package com.ralbetec.android.util;

import com.ralbetec.jalnoren.utils.ApkUtil;

public class AppUtils {

    public static String getAppName() {
        return ApkUtil.getAppName();
    }
}
