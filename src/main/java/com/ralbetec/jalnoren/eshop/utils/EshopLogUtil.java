/*
 * Static helpers that send messages through LogUtil with a caller-supplied extra tag, plus
 * exception logging that first dumps the current thread's stack frame by frame.
 */
package com.ralbetec.jalnoren.eshop.utils;

import com.ralbetec.jalnoren.base.proxy.LogUtil;

public class EshopLogUtil {
    private static final String TAG = "矩阵商城";
    private static final String TAG_TEST = "测试日志";
    private static final String ESHOP_TEST = "商城测试";

    /**
     * d and e behave the same: both log at debug level under the fixed shop tag, with where added
     * as an extra tag.
     */
    public static void d(String where, Object... params) {
        LogUtil.addTags(where).debug(TAG, params);

    }

    public static void w(String where, Object... params) {
        // Unlike d and e, the where argument is used as the debug tag as well.
        LogUtil.addTags(where).debug(where, params);
    }

    public static void e(String where, Object... params) {
        LogUtil.addTags(where).debug(TAG, params);
    }

    public static void test(Object... params) {
        LogUtil.addTags(TAG_TEST).debug(ESHOP_TEST, params);
    }

    /**
     * Logs the whole current call stack first, then only the exception's message, not the
     * exception's own stack trace.
     */
    public static void logException(Exception e) {
        logStackTrace();
        LogUtil.e(ESHOP_TEST, "捕获到的异常信息：" + e.getMessage());
    }

    public static void logStackTrace() {
        StackTraceElement[] stackElements = Thread.currentThread().getStackTrace();
        // Covers every frame of the current thread, beginning with the stack-walking calls
        // themselves, and writes one line per frame as class.method(), line N.
        for (int i = 0; i < stackElements.length; i++) {
            LogUtil.d("Nemo",stackElements[i].getClassName() + "." + stackElements[i].getMethodName() + "(), line " + stackElements[i].getLineNumber());
        }
    }
}
