/*
 * Each method forwards its arguments unchanged to the same-named method of
 * com.ralbetec.jalnoren.utils.ApkUtil. The class adds no logic or state of its own.
 */
package com.jalnoren.utils;

public class ApkUtil {

    public static boolean isInternationalApp() {
        return com.ralbetec.jalnoren.utils.ApkUtil.isInternationalApp();
    }

    public static boolean isDomesticChannelInternationalApp() {
        return com.ralbetec.jalnoren.utils.ApkUtil.isDomesticChannelInternationalApp();
    }

    public static boolean isSpeakersApp() {
        return com.ralbetec.jalnoren.utils.ApkUtil.isSpeakersApp();
    }

    public static void openBrowser(String url, int flags) {
        com.ralbetec.jalnoren.utils.ApkUtil.openBrowser(url, flags);
    }
}
