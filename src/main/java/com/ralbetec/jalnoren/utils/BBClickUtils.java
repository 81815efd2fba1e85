/*
 * Delegates a view's double-tap check to ClickUtils' 800 ms interval.
 */
package com.ralbetec.jalnoren.utils;

import android.view.View;

public class BBClickUtils {

    public static boolean isFastDoubleClick(View view) {
        return ClickUtils.isFastDoubleClick(view);
    }
}
