/*
 * Resolves a string resource id through BBHelper's app-wide context.
 */
package com.jalnoren.utils;

import com.ralbetec.jalnoren.base.BBHelper;

public class ResourceUtil {

    public static String getString(int resId) {
        return BBHelper.getContext().getString(resId);
    }
}
