package com.ralbetec.jalnoren.wmrecommend.base;

import android.util.Log;

/**
 * Stand-in for the WeMedia recommend SDK (not in the sources): its log, to logcat.
 */
public final class WMRLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
