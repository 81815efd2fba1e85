/*
 * Debounces clicks with a single timestamp shared across the whole process.
 */
package com.ralbetec.jalnoren.overseas.account.core.utils;

import org.jetbrains.annotations.NotNull;

public final class ClickUtil {
    public static long lastClickTime;

    @NotNull
    public static final ClickUtil INSTANCE = new ClickUtil();

    private ClickUtil() {
    }

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long absTime = Math.abs(time - lastClickTime);
        // Only an accepted click updates lastClickTime. With the last accepted click at 1000 ms,
        // clicks at 1500 and 1790 are both rejected, while one at 1900 passes and becomes the new
        // reference.
        if (1 <= absTime && absTime < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
