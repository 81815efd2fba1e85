/*
 * Shortcuts over HandlerUtil for posting tasks, and over BBHelper's context for strings and dp/px
 * conversion.
 */
package com.jalnoren.utils;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.utils.HandlerUtil;

public class AppUtils {

    public static void post(Runnable runnable) {
        HandlerUtil.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HandlerUtil.postTaskDelay(runnable, delayMillis);
    }

    public static String getString(int resId) {
        return BBHelper.getContext().getString(resId);
    }

    /**
     * Multiplies by the display density and rounds to the nearest pixel. For example, 10dp at
     * density 2.75 gives 27.5, which rounds to 28px; px2dp divides instead.
     */
    public static int dp2px(float dp) {
        return Math.round(dp * BBHelper.getContext().getResources().getDisplayMetrics().density);
    }

    public static int px2dp(float px) {
        return Math.round(px / BBHelper.getContext().getResources().getDisplayMetrics().density);
    }
}
