/*
 * Declares what a crash-report backend accepts: custom keys and a user id, leveled log lines that
 * each take a message and a format, and exceptions given as a Throwable or as int-typed text.
 */
package com.ralbetec.jalnoren.base.modules;

import java.util.Map;

/**
 * A crash-report backend; CrashReportManager forwards every call to the registered ones.
 */
public interface CrashReporter {
    void setCustomData(Map<String, String> data);

    void setCustomKey(String key, String value);

    void setUserId(String userId);

    void d(String message, String format);

    void e(String message, String format);

    void i(String message, String format);

    void v(String message, String format);

    void w(String message, String format);

    void reportException(Throwable t);

    void reportException(int type, String exception);

    void reportException(int type, String message, String exception, String format);
}
