package com.ralbetec.android.analysis.sharjah.util;

import com.ralbetec.jalnoren.network.util.NetworkSettings;

/**
 * Stand-in (Sharjah SDK): the key its uploads are encrypted with, the app's key.
 */
public final class SharjahProjectHelper {

    public static String getXxteaKey() {
        return NetworkSettings.getXXteaKey();
    }
}
