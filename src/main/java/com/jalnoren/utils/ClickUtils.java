/*
 * Forwards the view's fast-double-click check to the base library's same-named class.
 */
package com.jalnoren.utils;

import android.view.View;

public class ClickUtils {

    public static boolean isFastDoubleClick(View view) {
        return com.ralbetec.jalnoren.utils.ClickUtils.isFastDoubleClick(view);
    }
}
