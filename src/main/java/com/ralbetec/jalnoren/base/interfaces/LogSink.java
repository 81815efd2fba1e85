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

    default LogSink withTag(String... tags) { return withTags(tags); }

    default LogSink addTags(String... tags) { return withTags(tags); }

    default LogSink new_(String... tags) { return withTags(tags); }

    default LogSink const_() { return configure(); }

    default void log(Object msg) { handleFinal(msg); }

    default void log(String msg, Object... args) {
        Object[] all = new Object[(args == null ? 0 : args.length) + 1];
        all[0] = msg;
        if (args != null) System.arraycopy(args, 0, all, 1, args.length);
        handleCatch(null, all);
    }

    default void print(Object msg) { handleFinal(msg); }

    default void printWithTag(String tag, Object msg) { handleGoto(tag, msg); }

    default void catch_(String tag, Object... args) { handleCatch(tag, args); }

    default LogEventSink getLogger() { return com.ralbetec.jalnoren.base.impl.LogFacade.getInstance(); }
}
