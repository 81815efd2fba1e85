package com.ralbetec.jalnoren.base.interfaces;

/**
 * Callback variant without tag lists. Every method returns void, so a call cannot report whether
 * it was handled.
 */
public interface LogEventSink {
    void onNew(String tag, Object... args);

    void onCatch(Object msg);

    void onGoto(String tag, Object... args);

    void onBreak(Object msg);

    void onTry(Object msg);

    void onClass(String methodName, Object... args);

    void onConst(String className, Object... args);

    void onFor(Object msg);

    void onElse(String tag, Object... args);

    void onCase(Object msg);

    default void print(String tag, Object... args) { onElse(tag, args); }

    default void log(String tag, Object... args) { onElse(tag, args); }

    default void goto_(String tag, Object... args) { onGoto(tag, args); }

    default void debugArgs(String tag, Object... args) { onElse(tag, args); }

    default void printData(String tag, Object... args) { onElse(tag, args); }

    default void logMethod(String tag, Object... args) { onElse(tag, args); }

    default void logObject(String tag, Object obj) { onElse(tag, obj); }
}
