package com.ralbetec.jalnoren.eshop.utils;

/**
 * Screen sizes in auto-layout design units.
 */
public final class ScreenUtil {
    /**
     * Design width of the landscape screen that the shop pages are laid out on.
     */
    public static final float SCREEN_WIDTH_AUTO = 2048f;

    private ScreenUtil() {
    }
}
