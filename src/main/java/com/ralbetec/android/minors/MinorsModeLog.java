/*
 * Sends minors-mode messages to the Android log under one fixed tag, at debug, info, warning or
 * error level, with a throwable for errors.
 */
package com.ralbetec.android.minors;

import android.util.Log;

public class MinorsModeLog {
    private static final String TAG = "MinorsMode";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }
}
