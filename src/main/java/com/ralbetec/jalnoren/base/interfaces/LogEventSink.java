/*
 * Declares a leveled logging contract with two forms per level, a tag plus varargs or a bare
 * message object; every default helper adds no behavior and routes to the tagged debug form.
 */
package com.ralbetec.jalnoren.base.interfaces;

public interface LogEventSink {
    void info(String tag, Object... args);

    void verbose(Object msg);

    void error(String tag, Object... args);

    void warn(Object msg);

    void error(Object msg);

    void verbose(String tag, Object... args);

    void warn(String tag, Object... args);

    void info(Object msg);

    void debug(String tag, Object... args);

    void debug(Object msg);

    /**
     * Each alias below delegates to debug(tag, args), so an implementer only supplies the ten
     * abstract methods.
     */
    default void print(String tag, Object... args) { debug(tag, args); }

    default void log(String tag, Object... args) { debug(tag, args); }

    default void debugArgs(String tag, Object... args) { debug(tag, args); }

    default void printData(String tag, Object... args) { debug(tag, args); }

    default void logMethod(String tag, Object... args) { debug(tag, args); }

    default void logObject(String tag, Object obj) { debug(tag, obj); }
}
