/*
 * Writes debug and error lines under one fixed tag. An exception with no message is logged as
 * "null", followed by its stack trace.
 */
package com.ralbetec.jalnoren.verify.base.util;

import android.util.Log;

public class VerifyLogUtils {
    private static final String TAG = "BBVerify";

    public static void logDebug(String msg) {
        Log.d(TAG, msg);
    }

    public static void logException(Exception e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
