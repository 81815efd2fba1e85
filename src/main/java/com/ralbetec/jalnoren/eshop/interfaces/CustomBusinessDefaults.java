/*
 * Static fallbacks for ICustomBusiness: each method takes the implementation as a parameter,
 * ignores it, and returns a fixed answer, so refunds are off, the bottom hint is off, the enter
 * sound is on, and the domain suffix is a constant.
 */
package com.ralbetec.jalnoren.eshop.interfaces;

/**
 * {@link ICustomBusiness}的默认方法
 */
public final class CustomBusinessDefaults {

    public static boolean showRefund(ICustomBusiness customBusiness) {
        return false;
    }

    public static void openRefund(ICustomBusiness customBusiness) {

    }

    public static String getDomainSuffix(ICustomBusiness customBusiness) {
        return "vendor.example";
    }

    public static boolean playEnterSound(ICustomBusiness customBusiness) {
        return true;
    }

    public static boolean showBottomHint(ICustomBusiness customBusiness) {
        return false;
    }
}
