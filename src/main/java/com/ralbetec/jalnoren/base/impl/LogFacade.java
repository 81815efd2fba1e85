/*
 * Public face of the dispatcher: one shared instance whose methods pick a level, either fixed or
 * given by the caller, and pass no tag list. They hand the rest to the inherited shouldReport,
 * reportVarArgs or dispatchLogArgs. As a result, the filters and delegate registered on the shared
 * instance apply to every call.
 */
package com.ralbetec.jalnoren.base.impl;

import android.util.Log;

import com.ralbetec.jalnoren.base.interfaces.LogEventSink;

public class LogFacade extends LogDispatcher implements LogEventSink {
    /**
     * Shared instance, also used by DefaultLogger and TagLogger; instances built with the public
     * constructor keep their own filters and delegate.
     */
    private static LogFacade instance = new LogFacade();

    public LogFacade() {
    }

    public static LogFacade getInstance() {
        return instance;
    }

    /**
     * Unlike the level methods here, that logger sends force true through reportWithArgs.
     */
    public LogEventSink getDefaultLogger() {
        return DefaultLogger.getInstance();
    }

    /**
     * Debug level, with a null tag resolved inside the dispatcher from the call stack.
     */
    public void logMessage(String msg) {
        this.shouldReport(Log.DEBUG, null, null, msg);
    }

    /**
     * Logs at debug level through reportVarArgs, so filters only claim it if they override
     * reportVarArgs; a null tag is resolved before the delegate call.
     */
    public void logVarargs(String tag, Object... args) {
        this.reportVarArgs(Log.DEBUG, tag, null, args);
    }

    /**
     * The object becomes a one-element argument array with a null tag.
     */
    public void logObject(Object obj) {
        this.logVarargs(null, obj);
    }

    public void logTaggedMessage(String tag, String msg) {
        this.shouldReport(Log.DEBUG, tag, null, msg);
    }

    public void logObjectAtLevel(int level, Object obj) {
        this.logObjectWithTag(level, null, obj);
    }

    /**
     * The level is passed on unchecked; any int reaches the filters and the delegate.
     */
    public void logObjectWithTag(int l, String tag, Object obj) {
        this.reportVarArgs(l, tag, null, obj);
    }

    /**
     * The level methods use dispatchLogArgs, so force is always false here. Each method has a fixed
     * level, from VERBOSE to ERROR.
     */
    public void verbose(String tag, Object... args) {
        this.dispatchLogArgs(Log.VERBOSE, tag, null, args);
    }

    public void info(String tag, Object... args) {
        this.dispatchLogArgs(Log.INFO, tag, null, args);
    }

    public void warn(String tag, Object... args) {
        this.dispatchLogArgs(Log.WARN, tag, null, args);
    }

    public void error(Object message) {
        this.dispatchLogArgs(Log.ERROR, null, null, message);
    }

    public void verbose(Object message) {
        this.dispatchLogArgs(Log.VERBOSE, null, null, message);
    }

    public void info(Object message) {
        this.dispatchLogArgs(Log.INFO, null, null, message);
    }

    public void debug(Object message) {
        this.dispatchLogArgs(Log.DEBUG, null, null, message);
    }

    public void warn(Object message) {
        this.dispatchLogArgs(Log.WARN, null, null, message);
    }

    public void error(String tag, Object... args) {
        this.dispatchLogArgs(Log.ERROR, tag, null, args);
    }

    public void debug(String tag, Object... args) {
        this.dispatchLogArgs(Log.DEBUG, tag, null, args);
    }
}
