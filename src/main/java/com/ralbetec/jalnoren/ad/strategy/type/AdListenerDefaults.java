/*
 * Writes an operation's type, name and time at info level under the "Debug" tag. The message is
 * passed to LogUtil as a lambda.
 */
package com.ralbetec.jalnoren.ad.strategy.type;

import com.ralbetec.jalnoren.ad.core.internal.util.log.LogUtil;

public class AdListenerDefaults {
    /** 记录一次操作流程的耗时（日志） */
    public static void recordOperatingProcessTime(Object listener, int type, String name, String time) {
        LogUtil.i("Debug", () -> "operating process " + type + " " + name + " " + time);
    }
}
