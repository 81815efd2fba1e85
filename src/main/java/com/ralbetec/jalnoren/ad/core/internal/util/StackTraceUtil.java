/*
 * Turns throwables into strings and logs the current call stack for debugging.
 */
package com.ralbetec.jalnoren.ad.core.internal.util;

import android.util.Log;

import com.ralbetec.jalnoren.ad.core.internal.util.log.LogUtil;

public class StackTraceUtil {
    public static String getString(Throwable throwable) {
        // A null throwable gives an empty string, not null.
        return throwable == null ? "" : Log.getStackTraceString(throwable);
    }

    /** 调试时打印调用栈 */
    public static void printStack(String placementId) {
        // The Throwable is created inside the lambda, so its trace is captured only if the lambda
        // runs, and it starts from the lambda's frame.
        LogUtil.iP_debug(placementId, () -> Log.getStackTraceString(new Throwable("stack")));
    }
}
