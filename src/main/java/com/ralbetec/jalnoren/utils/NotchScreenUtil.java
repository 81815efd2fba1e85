package com.ralbetec.jalnoren.utils;

import android.app.Activity;
import android.content.Context;
import android.view.DisplayCutout;
import android.view.View;

import com.ralbetec.jalnoren.base.BBHelper;

/**
 * The display cutout (notch) of the current screen, read from the top activity's window.
 */
public class NotchScreenUtil {

    private static DisplayCutout cutout(Context context) {
        Activity activity = context instanceof Activity ? (Activity) context : BBHelper.getCurrentActivity();
        if (activity == null || activity.getWindow() == null) return null;
        View decor = activity.getWindow().getDecorView();
        if (decor.getRootWindowInsets() == null) return null;
        return decor.getRootWindowInsets().getDisplayCutout();
    }

    public static boolean hasNotch(Context context) {
        return getNotchUnitSize(context) > 0;
    }

    /**
     * The cutout's depth in pixels: the largest safe inset it causes; 0 without a notch.
     */
    public static int getNotchUnitSize(Context context) {
        DisplayCutout c = cutout(context);
        if (c == null) return 0;
        return Math.max(Math.max(c.getSafeInsetLeft(), c.getSafeInsetRight()),
                Math.max(c.getSafeInsetTop(), c.getSafeInsetBottom()));
    }

    public static float getNotchSize(Context context) {
        return getNotchUnitSize(context);
    }
}
