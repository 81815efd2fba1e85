/*
 * Turns a colour string from the config into a packed ARGB int. Each getter passes its string
 * through getColor, which keeps the string only if Color.parseColor accepts it and otherwise takes
 * that getter's fixed hex default, so a bad entry never throws. The class holds no state.
 */
package com.ralbetec.jalnoren.eshop.utils;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * Colours of the remote decoration config: a configured colour when it parses, the shop's own
 * default otherwise.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * Null and empty strings are rejected before parsing. Anything else is tried with
     * Color.parseColor, and any exception it throws becomes false, so "#12" answers false without
     * escaping.
     */
    public static boolean isColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return false;
        }
        try {
            Color.parseColor(color);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getColor(String color, String defaultColor) {
        return isColor(color) ? color : defaultColor;
    }

    /**
     * The default is parsed unchecked, so it must itself be a valid colour; for example,
     * getNaviBgColor(null) parses "#EDF8FC".
     */
    public static int getIntColor(String color, String defaultColor) {
        return Color.parseColor(getColor(color, defaultColor));
    }

    public static int getNaviBgColor(String color) {
        return getIntColor(color, "#EDF8FC");
    }

    public static int getNaviTagColor(String color) {
        return getIntColor(color, "#FFFFFFFF");
    }

    public static int getGoodsNameColor(String color) {
        return getIntColor(color, "#333333");
    }

    public static int getDetailGoodsNameColor(String color) {
        return getIntColor(color, "#333333");
    }

    public static int getDetailPriceColor(String color) {
        return getIntColor(color, "#FF5403");
    }

    public static int getOriginPriceColor(String color) {
        return getIntColor(color, "#7A8280");
    }

    public static int getDetailDesColor(String color) {
        return getIntColor(color, "#677976");
    }

    public static int getPayBtnColor(String color) {
        return getIntColor(color, "#FFFFFF");
    }

    public static int getDetailFreeColor(String color) {
        return getIntColor(color, "#FFFFFF");
    }

    public static int getDetailGroupDes(String color) {
        return getIntColor(color, "#FF5403");
    }

    public static int getDetailTrailColor(String color) {
        return getIntColor(color, "#FFFFFF");
    }
}
