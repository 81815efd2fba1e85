/*
 * Declares a logging contract whose methods differ by whether they take a tag, an int level or
 * varargs; the default methods are aliases that delegate to withTags, logObject or the varargs
 * debug, and getLogger hands out the LogFacade singleton as a LogEventSink.
 */
package com.ralbetec.jalnoren.base.interfaces;

/**
 * configure and withTags return a LogSink so calls can be chained. Several handlers take an int
 * level before their message.
 */
public interface LogSink {
    void debug(String tag, Object... args);

    void logTaggedMessageAtLevel(int level, String tag, String message);

    void logMessage(String message);

    void logObject(Object msg);

    void logObjectAtLevel(int level, Object msg);

    void logAtLevel(int level, String tag, Object... args);

    void logTaggedMessage(String tag, String message);

    void logMessageAtLevel(int level, String message);

    void logObject(String tag, Object obj);

    void logAtLevel(int level, Object msg);

    void logVarargsAtLevel(int level, String tag, Object... args);

    void debug(Object msg);

    LogSink configure();

    LogSink withTags(String... tags);

    default LogSink withTag(String... tags) { return withTags(tags); }

    default LogSink addTags(String... tags) { return withTags(tags); }

    default void log(Object msg) { logObject(msg); }

    /**
     * Prepends msg to the arguments and calls debug with a null tag, so log("a", 1, 2) becomes
     * debug(null, ["a", 1, 2]); null args yield just [msg].
     */
    default void log(String msg, Object... args) {
        Object[] all = new Object[(args == null ? 0 : args.length) + 1];
        all[0] = msg;
        if (args != null) System.arraycopy(args, 0, all, 1, args.length);
        debug(null, all);
    }

    default void print(Object msg) { logObject(msg); }

    default void printWithTag(String tag, Object msg) { logObject(tag, msg); }

    default LogEventSink getLogger() { return com.ralbetec.jalnoren.base.impl.LogFacade.getInstance(); }
}
