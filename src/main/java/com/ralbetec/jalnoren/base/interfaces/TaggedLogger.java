/*
 * Declares logging entry points that each take the list of tags first and return a boolean whose
 * meaning rests with the implementation.
 */
package com.ralbetec.jalnoren.base.interfaces;

import java.util.List;

/**
 * 说明：带Tag的日志打印
 */
public interface TaggedLogger {
    /**
     * After the tag list the parameters differ per method: a single message object, a tag or
     * expression followed by varargs, or fixed strings such as className in logClass.
     */
    boolean logElse(List<String> tagList, Object msg);

    boolean logIf(List<String> tagList, String condition, Object... args);

    boolean logGoto(List<String> tagList, Object msg);

    boolean logSuper(List<String> tagList, Object msg);

    boolean logFinal(List<String> tagList, Object msg);

    boolean logFor(List<String> tagList, String expression, Object... args);

    boolean logCase(List<String> tagList, Object msg);

    boolean logThis(List<String> tagList, String expression, Object... args);

    boolean logCatch(List<String> tagList, String tag, Object... args);

    boolean logNew(List<String> tagList, Object msg);

    boolean logTry(List<String> tagList, String expression, String object);

    boolean logConst(List<String> tagList, String tag, Object msg);

    boolean logClass(List<String> tagList, String className);

    boolean logBreakpoint(List<String> tagList, String tag, Object... args);
}
