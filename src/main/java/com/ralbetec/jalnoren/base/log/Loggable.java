package com.ralbetec.jalnoren.base.log;

/**
 * A log argument whose text is built only when the log is printed.
 */
public interface Loggable {
    Object getMessage();
}
