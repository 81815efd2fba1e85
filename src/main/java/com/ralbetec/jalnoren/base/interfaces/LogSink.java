package com.ralbetec.jalnoren.base.interfaces;

/**
 * configure and withTags return a LogSink so calls can be chained. Several handlers take an int
 * methodOffset before their message.
 */
public interface LogSink {
    void handleCatch(String tag, Object... args);

    void handleClass(int methodOffset, String methodName, String message);

    void handleThis(String message);

    void handleFinal(Object msg);

    void handleSuper(int methodOffset, Object msg);

    void handleFor(int methodOffset, String expression, Object... args);

    void handleIf(String expression, String args);

    void handleElse(int methodOffset, String tag);

    void handleGoto(String expression, Object arg);

    void handleCase(int methodOffset, Object expression);

    void handleTry(int methodOffset, String expression, Object... args);

    void handleBreak(Object msg);

    LogSink configure();

    LogSink withTags(String... tags);
}
